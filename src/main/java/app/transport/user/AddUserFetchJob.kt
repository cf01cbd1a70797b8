/*
 * Looks up a user by the model's search word; code 200 passes the result to the callback, any
 * other code passes an empty UserInfo and toasts the message.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils

class AddUserFetchJob(
    private val model: AddUserModel,
    private val callback: (data: UserInfo) -> Unit,
    private val context: Context
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            service.getUser(
                mobile = model.searchWord.value!!
            )
        } catch (e: Throwable) {
            // Any exception, including one from a null search word, ends the run with no callback.
            return
        }
        if (data.code == 200) {
            callback(data.data())
        } else {
            callback(UserInfo(0, "", "", 0))
            ToastUtils.show(context, data.message)
        }
    }
}
