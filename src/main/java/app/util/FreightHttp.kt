package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException

// Capacity: the request helpers the capacity screens call. A reply whose code is not
// 200 fails the call with the server's message.

private fun <T> ok(success: JsonObject, type: Class<*>): SimpleData<T> {
    if (ToastUtils.getInt(success, "code") != 200) throw IOException(ToastUtils.getString(success, "message"))
    // a reply without data (null) leaves data unset rather than failing the parse
    if (success.get("data")?.isJsonNull == true) success.remove("data")
    return toSimpleData(success, type)
}

/** GET [url] with [headers]; data is a JSON array. */
suspend fun requestSimpleData(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonArray> =
    ok(httpRequest("GET", url, null, headers), JsonArray::class.java)

/** GET [url] with [headers]; data is a JSON object. */
suspend fun loadSimpleData(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonObject> =
    ok(httpRequest("GET", url, null, headers), JsonObject::class.java)

/** GET [url] with [headers]; data is a JSON object. */
suspend fun fetchJson(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonObject> =
    loadSimpleData(url, headers, context)

/** [method] [url] with a JSON [body] and [headers]; data is a JSON object. */
suspend fun sendJson(method: String, url: String, body: Any?, headers: Map<String, String>): SimpleData<JsonObject> =
    ok(httpRequest(method, url, body, headers), JsonObject::class.java)

/**
 * POSTs [body] with the sign-in [token] off the main thread and hands the reply's code and message
 * to [callback] on the main thread; a failed request gives code 0 and the error's message.
 */
fun postJsonCallback(url: String, body: JsonObject, token: String, callback: (Int, String) -> Unit, context: Context?) {
    val main = Handler(Looper.getMainLooper())
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        val reply = runCatching { httpRequest("POST", url, body, tokenHeader(token)) }
        main.post {
            reply.onSuccess { callback(ToastUtils.getInt(it, "code"), ToastUtils.getString(it, "message")) }
                .onFailure { callback(0, it.message ?: "网络异常") }
        }
    }
}

/** GET [url] of a service that answers plain JSON (the map service), off the main thread. */
suspend fun getPlainJson(url: String): JsonObject = kotlinx.coroutines.withContext(Dispatchers.IO) {
    httpClient.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
        com.google.gson.JsonParser.parseString(response.body?.string() ?: throw IOException("empty reply from $url")).asJsonObject
    }
}
