package com.company.core.util

import app.ui.util.ToastUtils
import com.google.gson.JsonObject

/** The string under [key], "" when absent or null. */
fun JsonObject.stringValue(key: String): String = ToastUtils.getString(this, key)

// vehicle list: the JSON and log helpers CarActivity imports from here

/** Writes this text to the debug log. */
fun String.log() = ToastUtils.log(this)

/** The objects of [array] as [clazz]. */
fun <T> parseList(array: com.google.gson.JsonArray, clazz: Class<T>): List<T> = ToastUtils.parseList(array, clazz)
