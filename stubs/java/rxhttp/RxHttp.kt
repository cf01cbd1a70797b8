// Stand-in for the RxHttp library (not served by any registry): just the calls this app makes
// (RxHttp.get/putJson, addHeader, await with a SimpleParser), done over OkHttp and Gson.
@file:JvmName("IRxHttpKt")

package rxhttp

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Holds the OkHttpClient that every request goes through. */
object RxHttpPlugins {
    @JvmStatic
    var client: OkHttpClient = OkHttpClient()
        private set

    @JvmStatic
    fun init(client: OkHttpClient) {
        this.client = client
    }
}

/** Sends the request off the main thread and parses the reply with [parser]. */
suspend fun <T> RxHttp.await(parser: Parser<T>): T = withContext(Dispatchers.IO) {
    val builder = Request.Builder().url(url)
    headers.forEach { (k, v) -> builder.addHeader(k, v) }
    val body = if (method == "GET" || method == "HEAD") null
    else Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
    builder.method(method, body)
    RxHttpPlugins.client.newCall(builder.build()).execute().use { parser.onParse(it) }
}

/** Sends the request and parses the reply as [T]. */
suspend inline fun <reified T> RxHttp.await(): T = await(object : SimpleParser<T>() {})
