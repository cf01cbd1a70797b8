/*
 * Asks the edit-user model's service to remove the given user and calls the callback with true on
 * code 200.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.toJsonString

class RemoveUserJob(
    private val model: EditUserModel,
    private val userId: Long,
    private val context: Context,
    private val callback: (success: Boolean) -> Unit
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            service.removeUser(
                userId = userId,
                context = context
            )
        } catch (e: Throwable) {
            // Failures are only logged, and non-200 codes end silently, so the callback never
            // receives false.
            ToastUtils.log("itonFailure====${e.toJsonString()}")
            return
        }
        if (data.code == 200) {
            callback(true)
        }
    }
}
