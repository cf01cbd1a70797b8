/*
 * Launches a request that the caller does not wait for, and nothing is returned. The network call
 * runs on the IO dispatcher, and the result is written to the preferences back on the main scope.
 */
package app.oss

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import com.company.core.base.SimpleResultData
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.await
import rxhttp.wrapper.param.RxHttp

/** Fetches the invitation code of the signed-in user's company into the preferences (`code`), where the QR page reads it. */
object CodeLoader {

    @JvmStatic
    fun load(context: Context) {
        val preferences = SharedPreferencesUtils(context)
        MainScope().launch {
            // Any exception, or a null result, ends the coroutine without touching the stored
            // code.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val request = RxHttp.get("https://api.example/company/compApp/v1/inviteCode")
                    request.addHeader("jiujiutoken", preferences.token)
                    request.await<SimpleResultData<JsonObject>>().success
                }
            }.getOrNull() ?: return@launch
            val code = result.data?.get("code")?.asString
            // The code is stored only when the reply's code is 200 and its data holds a code
            // string; otherwise the previous value stays.
            if (result.code == 200 && code != null) preferences.code = code
        }
    }
}
