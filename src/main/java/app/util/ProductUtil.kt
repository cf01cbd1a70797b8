@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.content.Intent
import app.ui.util.SharedPreferencesUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// Cargo sources: the sign-in gate of the list rows, and the requests of the product service.

/** The sign-in screen, named so that this file builds before that screen is in the build. */
const val LOGIN_ACTIVITY = "com.company.transport.login.LoginActivity"

/** Runs [action] when a user is signed in; otherwise opens the sign-in screen instead. */
infix fun Context.requireLoginThen(action: () -> Unit) {
    if (SharedPreferencesUtils(this).token.isEmpty()) {
        startActivity(Intent().setClassName(this, LOGIN_ACTIVITY))
    } else {
        action()
    }
}

/** GET [url] with [headers]; the reply's data is a JSON array. */
suspend fun fetchData(url: String, headers: Map<String, String>, appKey: Context?): SimpleData<JsonArray> =
    toSimpleData(httpRequest("GET", url, null, headers), JsonArray::class.java)

/** POST [payload] as JSON with [headers]; the reply's data as JSON (null data becomes {}). */
suspend fun postJson(url: String, payload: JsonObject, headers: Map<String, String>, appKey: Context?): SimpleData<JsonObject> {
    val success = httpRequest("POST", url, payload, headers)
    if (!success.has("data") || !success.get("data").isJsonObject) success.add("data", JsonObject())
    return toSimpleData(success, JsonObject::class.java)
}
