@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

// Messages and appeals: the request helpers app.message calls, over the one client of Http.kt.

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** GET [url] with [headers]; data as JSON. */
suspend fun getJsonSuspend(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonObject> =
    toSimpleData(httpRequest("GET", url, null, headers), JsonObject::class.java)

/** POST (no body) to [url] with [headers]; data a JSON array. */
suspend fun postJsonSuspend(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonArray> =
    toSimpleData(httpRequest("POST", url, JsonObject(), headers), JsonArray::class.java)

/** GET [url] with [headers]; data as JSON. */
suspend fun requestData(url: String, headers: Map<String, String>, context: Context?): SimpleData<JsonObject> =
    toSimpleData(httpRequest("GET", url, null, headers), JsonObject::class.java)

/** GET [url] with [headers]; data parsed as [clazz]. */
suspend fun <T> requestTypedData(url: String, headers: Map<String, String>, clazz: Class<T>, context: Context?): SimpleData<T> =
    toSimpleData(httpRequest("GET", url, null, headers), clazz)

