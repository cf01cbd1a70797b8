@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

// Messages (issue 13): the POST MessageRepository calls. The same function came into main with issue 8
// (CertificationUtil.kt postJson): when both are merged, delete this file.

import android.content.Context
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** POST [body] as JSON with the sign-in [token]; data as JSON (MessageRepository). */
suspend fun postJson(url: String, body: JsonObject, token: String?, context: Context?, showError: Boolean): SimpleData<JsonObject> =
    toSimpleData(httpRequest("POST", url, body, tokenHeader(token)), JsonObject::class.java)
