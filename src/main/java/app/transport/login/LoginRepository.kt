package app.transport.login

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** Sign-in, register and password reset of the user service (no token needed). */
class LoginRepository(private val context: Context) {

    fun getContext(): Context = context

    /** {mobile, smsCode} or {mobile, password}; data = the user's fields and the token. */
    suspend fun login(body: JsonObject): SimpleData<JsonObject> =
        HttpManager.postJson("https://api.example/user/compApp/v1/login", body.toString(), context, false)

    /** {mobile, smsCode, password}; data as [login]. */
    suspend fun register(body: JsonObject): SimpleData<JsonObject> =
        HttpManager.postJson("https://api.example/user/compApp/v1/register", body.toString(), context, false)

    /** {mobile, smsCode, password, confirmPwd} */
    suspend fun resetPassword(body: JsonObject): SimpleData<JsonObject> =
        HttpManager.postJson("https://api.example/user/compApp/v1/password/reset", body.toString(), context, false)
}
