package app.transport.login

import android.content.Context
import app.ui.util.ToastUtils
import app.util.httpRequest
import app.util.toSimpleData
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** The requests of the sign-in screens, sent before there is a token. */
object HttpManager {

    /**
     * POSTs [body] (JSON text, may be empty) and returns the reply's success part; with [showError]
     * a code other than 200 is shown to the user.
     */
    suspend fun postJson(url: String, body: String, context: Context, showError: Boolean): SimpleData<JsonObject> {
        val success = httpRequest("POST", url, body, emptyMap())
        if (showError && ToastUtils.getInt(success, "code") != 200) {
            ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
        }
        return toSimpleData(success, JsonObject::class.java)
    }
}
