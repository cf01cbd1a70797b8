/*
 * Sends GET, POST and DELETE requests through httpRequest with the sign-in token header and turns
 * each reply's success object into SimpleData. The data can be parsed as one class, as a list of a
 * class, or kept as a raw JSON object or array. Every function goes through reply, which shows the
 * message as a toast for any code other than 200 when showError is set. Parsing still happens
 * after the toast, so the caller also gets the non-200 reply. Exceptions thrown by httpRequest are
 * passed on to the caller.
 */
@file:JvmName("NetworkKt")

package app.util

import android.content.Context
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// Typed requests with the sign-in token; with showError a reply other than 200 is told to the user.

private fun <T> reply(success: JsonObject, type: java.lang.reflect.Type, context: Context?, showError: Boolean): SimpleData<T> {
    // The toast does not stop the parse: a reply with code 500 shows its message and is still
    // returned as SimpleData.
    if (showError && ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    return toSimpleData(success, type)
}

/**
 * Overload of listOf for a Class argument: it builds the type List<clazz>, so Gson fills each
 * element as clazz; for an Item class this gives List<Item>.
 */
private fun listOf(clazz: Class<*>) = TypeToken.getParameterized(List::class.java, clazz).type

suspend fun <T> rxHttpGetObject(url: String, token: String?, clazz: Class<T>, context: Context?, showError: Boolean): SimpleData<T> =
    reply(httpRequest("GET", url, null, tokenHeader(token)), clazz, context, showError)

/**
 * Same GET as rxHttpGetObject, but the data is read with the list type from listOf.
 */
suspend fun <T> rxHttpGetList(url: String, token: String?, clazz: Class<T>, context: Context?, showError: Boolean): SimpleData<List<T>> =
    reply(httpRequest("GET", url, null, tokenHeader(token)), listOf(clazz), context, showError)

suspend fun rxHttpGetJsonObject(url: String, token: String?, context: Context?, showError: Boolean): SimpleData<JsonObject> =
    reply(httpRequest("GET", url, null, tokenHeader(token)), JsonObject::class.java, context, showError)

suspend fun rxHttpGetJsonArray(url: String, token: String?, context: Context?, showError: Boolean): SimpleData<JsonArray> =
    reply(httpRequest("GET", url, null, tokenHeader(token)), JsonArray::class.java, context, showError)

suspend fun <T> rxHttpPostList(url: String, body: Any?, token: String?, clazz: Class<T>, context: Context?, showError: Boolean): SimpleData<List<T>> =
    reply(httpRequest("POST", url, body, tokenHeader(token)), listOf(clazz), context, showError)

suspend fun rxHttpPostJsonObject(url: String, body: Any?, token: String?, context: Context?, showError: Boolean): SimpleData<JsonObject> =
    reply(httpRequest("POST", url, body, tokenHeader(token)), JsonObject::class.java, context, showError)

suspend fun rxHttpPostJsonArray(url: String, body: Any?, token: String?, context: Context?, showError: Boolean): SimpleData<JsonArray> =
    reply(httpRequest("POST", url, body, tokenHeader(token)), JsonArray::class.java, context, showError)

/**
 * No context is passed, so any toast that showError asks for gets null as its context.
 */
suspend fun rxHttpDelete(url: String, body: Any?, token: String?, showError: Boolean): SimpleData<JsonObject> =
    reply(httpRequest("DELETE", url, body, tokenHeader(token)), JsonObject::class.java, null, showError)

/**
 * This overload always asks reply to show the message of a non-200 reply.
 */
suspend fun rxHttpDelete(url: String, body: Any?, token: String?, context: Context?): SimpleData<JsonObject> =
    reply(httpRequest("DELETE", url, body, tokenHeader(token)), JsonObject::class.java, context, true)
