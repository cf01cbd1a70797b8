@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

// Source manage: the request helpers the cargo-source rows and lists call, over the one
// client of Http.kt.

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

/** GET [url] with [headers]; data is a JSON array (a dictionary's items). */
suspend fun getRequest(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonArray> =
    toSimpleData(httpRequest("GET", url, null, headers), JsonArray::class.java)

/** DELETE [url] with [headers]; data as JSON. */
suspend fun deleteRequest(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonObject> =
    toSimpleData(httpRequest("DELETE", url, null, headers), JsonObject::class.java)

/** Sends [method] [url] with the sign-in [token] off the main thread; the reply's code (0 when the request fails) goes to [callback] on the main thread. */
private fun codeAsync(method: String, url: String, token: String, callback: (Int) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        val code = runCatching { ToastUtils.getInt(httpRequest(method, url, if (method == "GET") null else JsonObject(), tokenHeader(token)), "code") }
        main.post { callback(code.getOrDefault(0)) }
    }
}

/** GET [url] with the sign-in [token]; the reply's code goes to [callback]. */
fun getAsync(url: String, token: String, callback: (Int) -> Unit) = codeAsync("GET", url, token, callback)

/** PUT [url] with the sign-in [token]; the reply's code goes to [callback]. */
fun requestWithToken(url: String, token: String, callback: (Number) -> Unit) = codeAsync("PUT", url, token, callback)
