/*
 * Loads a user's info by userId, converts the JSON object of a 200 reply into a UserInfo for ok,
 * and otherwise shows the reply message or the failure's message as a toast.
 */
package app.transport.user

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.ui.util.ToastUtils
import com.company.transport.entity.UserInfo
import com.google.gson.JsonObject

suspend fun getUserInfoCoroutine(
    editUserModel: EditUserModel,
    userId: Long,
    ok: (UserInfo) -> Unit,
    activity: Context
) {
    runCatching {
        editUserModel.userService().getUserInfo(userId)
    }
        .onSuccess {
            when(it.code){
                200->{ ok(ToastUtils.fromJson(it.data() as JsonObject, UserInfo::class.java)) }
                else-> ToastUtils.showToast(activity, it.message)
            }
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            Log.e("getUserInfoCoroutine", "getUserInfo failed", e)
            // A throwable with no message falls back to its toString text, so the toast always
            // gets a non-null string.
            ToastUtils.showToast(activity, e.message ?: e.toString())
        }
}
