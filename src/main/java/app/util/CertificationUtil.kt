@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

// Requests with the sign-in token named by the certification helpers (issue 8); with showError a
// reply other than 200 is told to the user.

/** GET with the sign-in [token]; data as JSON. */
suspend fun getJson(url: String, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    rxHttpGetJsonObject(url, token, context, showError)

/** GET with the sign-in [token]; data parsed as [clazz]. */
suspend fun <T> getData(url: String, token: String?, clazz: Class<T>, context: Context?, showError: Boolean = false): SimpleData<T> =
    rxHttpGetObject(url, token, clazz, context, showError)

/** POST [json] with the sign-in [token]; data as JSON. */
suspend fun postJson(url: String, json: JsonObject, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    rxHttpPostJsonObject(url, json, token, context, showError)

/** PUT [json] with the sign-in [token]; data as JSON. */
suspend fun putJson(url: String, json: JsonObject, token: String?, context: Context?, showError: Boolean = false): SimpleData<JsonObject> =
    rxHttpPut(url, json, token, context, showError)
