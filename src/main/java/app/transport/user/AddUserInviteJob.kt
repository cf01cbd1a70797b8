/*
 * Posts the model's user as a JSON body to the invite endpoint, using the service's headers and
 * trace tag, then toasts the outcome; only code 200 calls the callback with "success".
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.postJson
import app.util.toJsonString
import com.google.gson.JsonParser

class AddUserInviteJob(
    private val model: AddUserModel,
    private val context: Context,
    private val callback: (result: String) -> Unit
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            // The user is serialized to a string and parsed back so postJson receives a
            // JsonObject.
            postJson(
                url = "https://api.example/company/compApp/v1/companyUser/add/push",
                params = JsonParser.parseString(model.user.toJsonString()).asJsonObject,
                headers = service.requestConfig().headers(),
                traceTag = service.traceTagApp
            )
        } catch (e: Throwable) {
            return
        }
        ToastUtils.log("data===${data.toJsonString()}")
        if (data.code == 200) {
            ToastUtils.show(context, "邀请成功")
            callback("success")
        } else ToastUtils.show(context, data.message)
    }
}
