@file:JvmName("ExtensionsKt")

package com.company.core.util

import app.ui.util.ToastUtils
import com.google.gson.JsonObject

// JSON helpers of the wallet screens.

/** The value of [key] as text ("" when absent or null). */
fun JsonObject?.getString(key: String): String = ToastUtils.getString(this, key)

/** True when the object holds at least one member. */
fun isNotEmpty(json: JsonObject?): Boolean = json != null && json.size() > 0

/** Logs the values, one line. */
fun log(vararg values: Any?) = ToastUtils.log(values.joinToString(" "))

/** The value of [key] as text; fails when absent: the object must carry it. */
fun JsonObject.requireKey(key: String): String {
    require(has(key)) { "missing $key" }
    return getString(key)
}
