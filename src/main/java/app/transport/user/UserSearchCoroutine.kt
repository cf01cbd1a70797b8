/*
 * Runs a paged user search through the model's lazily created service and its search LiveData,
 * passing a 200 reply's array to ok and toasting the message otherwise.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import com.google.gson.JsonArray

suspend fun userSearchCoroutine(
    userModel: UserModel,
    pageNum: Int,
    pageSize: Int,
    ok: (JsonArray) -> Unit,
    context: Context
) {
    runCatching { userModel.userServiceLazy.value.search(pageNum, pageSize, userModel.searchLiveData) }
        .onSuccess {
            when (it.code) {
                200 -> ok(it.data())
                else -> ToastUtils.showToast(context = context, text = it.message)
            }
        }
}
