@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/** The one HTTP client of the program (set up where the application starts). */
var httpClient: OkHttpClient = OkHttpClient()

private val jsonType = "application/json; charset=utf-8".toMediaType()

/** The name of the header that carries the sign-in token. */
const val TOKEN_HEADER = "jiujiutoken"

fun tokenHeader(token: String?): Map<String, String> = mapOf(TOKEN_HEADER to (token ?: ""))

/**
 * Sends one request (a JSON body for anything but GET) and returns the reply's `success` object,
 * `{"code":…,"message":…,"data":…}`.
 */
suspend fun httpRequest(method: String, url: String, body: Any?, headers: Map<String, String>): JsonObject =
    withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(url)
        headers.forEach { (k, v) -> builder.header(k, v) }
        val text = when (body) {
            null -> null
            is String -> body
            is JsonElement -> body.toString()
            else -> Gson().toJson(body)
        }
        builder.method(method, if (method == "GET") null else (text ?: "").toRequestBody(jsonType))
        httpClient.newCall(builder.build()).execute().use { response ->
            val reply = response.body?.string() ?: throw IOException("empty reply from $url")
            val json = JsonParser.parseString(reply)
            if (!json.isJsonObject || !json.asJsonObject.has("success")) throw IOException("unexpected reply from $url: $reply")
            // sign-in and account (issue 4): a null data is left out, so it reads as null whatever type it is parsed as
            json.asJsonObject.getAsJsonObject("success").let { if (it.get("data")?.isJsonNull == true) it.remove("data") }
            json.asJsonObject.getAsJsonObject("success")
        }
    }

/** The `success` object as [SimpleData] whose data is of [dataType]. */
fun <T> toSimpleData(success: JsonObject, dataType: Type): SimpleData<T> =
    Gson().fromJson(success, TypeToken.getParameterized(SimpleData::class.java, dataType).type)

/** POST [params] as JSON with [headers]; data parsed as [clazz]. */
suspend fun <T> postRequest(url: String, params: Any, headers: Map<String, String>, clazz: Class<T>, context: Context): SimpleData<T> =
    toSimpleData(httpRequest("POST", url, params, headers), clazz)

/** POST [params] as JSON with the sign-in [token]; data as JSON. */
suspend fun postRequest(url: String, params: Any, token: String, context: Context): SimpleData<JsonObject> =
    toSimpleData(httpRequest("POST", url, params, tokenHeader(token)), JsonObject::class.java)

/** POST [body] as JSON with the sign-in [token]; data parsed as [clazz]. */
suspend fun <T> rxHttpPostObject(url: String, body: Any?, token: String?, clazz: Class<T>, context: Context?, showError: Boolean): SimpleData<T> {
    val success = httpRequest("POST", url, body, tokenHeader(token))
    if (showError && app.ui.util.ToastUtils.getInt(success, "code") != 200) app.ui.util.ToastUtils.showToast(context, app.ui.util.ToastUtils.getString(success, "message"))
    return toSimpleData(success, clazz)
}

/** PUT [body] as JSON with the sign-in [token]. */
suspend fun rxHttpPut(url: String, body: Any?, token: String?, context: Context?, showError: Boolean): SimpleData<JsonObject> {
    val success = httpRequest("PUT", url, body, tokenHeader(token))
    if (showError && app.ui.util.ToastUtils.getInt(success, "code") != 200) app.ui.util.ToastUtils.showToast(context, app.ui.util.ToastUtils.getString(success, "message"))
    return toSimpleData(success, JsonObject::class.java)
}
