@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

// Requests with the sign-in token named by the certification helpers; with showError a
// reply other than 200 is told to the user.

/** The reply of [method] [url] as [SimpleData] whose data is a JSON object (null when the reply has none). */
private suspend fun jsonReply(method: String, url: String, body: Any?, token: String?, context: Context?, showError: Boolean): SimpleData<JsonObject> {
    val success = httpRequest(method, url, body, tokenHeader(token))
    if (showError && ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    // An answer without data (every refusal) carries "data":null, which Gson does not read as a JsonObject.
    if (success.get("data")?.isJsonNull == true) success.remove("data")
    return toSimpleData(success, JsonObject::class.java)
}

/** GET with the sign-in [token]; data as JSON. */
suspend fun getJson(url: String, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    jsonReply("GET", url, null, token, context, showError)

/** GET with the sign-in [token]; data parsed as [clazz]. */
suspend fun <T> getData(url: String, token: String?, clazz: Class<T>, context: Context?, showError: Boolean = false): SimpleData<T> =
    rxHttpGetObject(url, token, clazz, context, showError)

/** POST [json] with the sign-in [token]; data as JSON. */
suspend fun postJson(url: String, json: JsonObject, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    jsonReply("POST", url, json, token, context, showError)

/** PUT [json] with the sign-in [token]; data as JSON. */
suspend fun putJson(url: String, json: JsonObject, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    jsonReply("PUT", url, json, token, context, showError)
