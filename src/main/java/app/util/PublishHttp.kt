package app.util

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import kotlinx.coroutines.launch

// Publish form

/** GET [url] with [headers]; data is a JSON array (a dictionary's items). */
suspend fun fetchJsonList(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonArray> =
    requestSimpleData(url, headers, context)

/**
 * POSTs [body] with the sign-in [token] off the main thread and hands the reply's code to [callback]
 * on the main thread; a failed request gives code 0.
 */
fun postJsonCallbackInt(url: String, body: Any, token: String, callback: (Int) -> Unit, context: Context?) {
    val main = android.os.Handler(android.os.Looper.getMainLooper())
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO).launch {
        val reply = runCatching { httpRequest("POST", url, body, tokenHeader(token)) }
        main.post { callback(reply.map { app.ui.util.ToastUtils.getInt(it, "code") }.getOrDefault(0)) }
    }
}
