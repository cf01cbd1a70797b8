// Stand-in for the RxHttp library's request builder: method, URL, headers and JSON body.
package rxhttp.wrapper.param

import com.google.gson.JsonObject

open class RxHttp(val method: String, val url: String) {
    val headers = LinkedHashMap<String, String>()
    val params = JsonObject()

    fun addHeader(key: String, value: String?): RxHttp = apply { headers[key] = value ?: "" }

    /**
     * Every value goes into the JSON body, which await drops for GET; RxHttp instead adds a GET's
     * params to the URL query.
     */
    fun add(key: String, value: Any?): RxHttp = apply {
        when (value) {
            null -> params.add(key, com.google.gson.JsonNull.INSTANCE)
            is Number -> params.addProperty(key, value)
            is Boolean -> params.addProperty(key, value)
            else -> params.addProperty(key, value.toString())
        }
    }

    companion object {
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("GET", format(url, formatArgs))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("POST", format(url, formatArgs))

        @JvmStatic
        fun putJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("PUT", format(url, formatArgs))

        @JvmStatic
        fun deleteJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("DELETE", format(url, formatArgs))

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)
    }
}
