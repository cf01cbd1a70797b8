@file:JvmName("UserUtilKt")

package app.util

import com.company.core.base.SimpleData
import com.google.gson.JsonObject

// Company members: the request the member invitation sends.

/** POST [params] as JSON with [headers]; the request is logged under [traceTag]; data as JSON. */
suspend fun postJson(url: String, params: JsonObject, headers: Map<String, String>, traceTag: String): SimpleData<JsonObject> {
    app.ui.util.ToastUtils.log("$traceTag: POST $url")
    return toSimpleData(httpRequest("POST", url, params, headers), JsonObject::class.java)
}
