// Stand-in for the RxHttp library's parsers: the reply body parsed by Gson into the parser's type argument.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** Parses the body as the type argument that a subclass gives, e.g. `SimpleParser<SimpleResultData<JsonObject>>()`. */
open class SimpleParser<T> : Parser<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    override fun onParse(response: Response): T {
        val body = response.body?.string() ?: throw IOException("empty reply from ${response.request.url}")
        if (type == String::class.java) @Suppress("UNCHECKED_CAST") return body as T
        return Gson().fromJson(body, type)
    }
}
