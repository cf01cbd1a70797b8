/*
 * Removes a transport from a user by sending a JSON body with both ids to the deletion endpoint,
 * using the user service headers' token, and calls ok(true) only on a 200 reply; results and
 * failures are logged.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.deleteJson2
import app.util.toJson2
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

suspend fun removeCarCoroutine(
    editUserModel: EditUserModel,
    id: Long,
    transportId: Long,
    activity: Context,
    ok: (Boolean) -> Unit
) {
    // The type argument makes the block's result SimpleData<JsonObject>, which gives onSuccess its
    // code field.
    runCatching<SimpleData<JsonObject>> {
        val userService = editUserModel.userService()
        val url = "https://api.example/" + "transportation/compApp/v1/user/delete"
        val body = JsonObject()
        body.addProperty("transportId", transportId)
        // The id parameter is sent under the key userId.
        body.addProperty("userId", id)
        deleteJson2(url, body, userService.headers().token(), activity)
    }
        .onSuccess {
            ToastUtils.log("it====" + it.toJson2())
            when(it.code){
                200-> ok(true)
            }
        }
        .onFailure {
            ToastUtils.log("it====" + it.toJson2())
        }
}
