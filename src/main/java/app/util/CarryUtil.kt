@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.ui.util.ToastUtils
import com.company.core.base.ObjectData
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Requests and view glue of the carrier orders, their rating dialog and the pickups.

/** The reply as [SimpleData] of [type]; a reply without data (null) keeps data null rather than failing to parse. */
private fun <T> jsonReply(success: JsonObject, type: Class<T>): SimpleData<T> {
    if (success.get("data")?.isJsonNull == true) success.remove("data")
    return toSimpleData(success, type)
}

/** GET with the sign-in [token]; data as a JSON object. */
suspend fun fetchJson(url: String, token: String?, context: Context): SimpleData<JsonObject> =
    jsonReply(httpRequest("GET", url, null, tokenHeader(token)), JsonObject::class.java)

/** GET with the sign-in [token]; data as a JSON array. */
suspend fun fetchJsonArray(url: String, token: String?, context: Context): SimpleData<JsonArray> =
    jsonReply(httpRequest("GET", url, null, tokenHeader(token)), JsonArray::class.java)

/** POST [body] as JSON with the sign-in [token]; data as a JSON array (one page of carrier orders). */
suspend fun searchCarriers(url: String, body: JsonObject, token: String?, context: Context): SimpleData<JsonArray> =
    jsonReply(httpRequest("POST", url, body, tokenHeader(token)), JsonArray::class.java)

/** GET with [headers]; data as a JSON object. With [showError] a reply other than 200 is told to the user. */
suspend fun requestObject(url: String, headers: Map<String, String>, context: Context, showError: Boolean = true): SimpleData<JsonObject> {
    val success = httpRequest("GET", url, null, headers)
    if (showError && ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    return jsonReply(success, JsonObject::class.java)
}

/** GET with [headers]; data as a JSON array. With [showError] a reply other than 200 is told to the user. */
suspend fun requestArray(url: String, headers: Map<String, String>, context: Context, showError: Boolean = true): SimpleData<JsonArray> {
    val success = httpRequest("GET", url, null, headers)
    if (showError && ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    return jsonReply(success, JsonArray::class.java)
}

/**
 * POSTs [body] as JSON with the sign-in [token] and hands (code, message) of the reply to [callback] on the
 * main thread; a request that fails to reach the backend gives code -1.
 */
fun postJsonCallback(url: String, body: JsonObject, token: String, callback: (Int, String) -> Unit, context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        val reply = runCatching { httpRequest("POST", url, body, tokenHeader(token)) }
        reply.onSuccess { callback(ToastUtils.getInt(it, "code"), ToastUtils.getString(it, "message")) }
        reply.onFailure { callback(-1, "网络异常，请稍后再试") }
    }
}
