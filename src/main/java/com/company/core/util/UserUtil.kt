package com.company.core.util

import app.ui.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// Company members: the JSON readers the user screens call on a JsonObject/JsonArray.

fun JsonObject.getStringValue(key: String): String = ToastUtils.getString(this, key)

fun JsonObject.getIntValue(key: String): Int = ToastUtils.getInt(this, key)

/** The objects of the array as [clazz]. */
fun <T> JsonArray.dataToList(clazz: Class<T>): List<T> = ToastUtils.parseList(this, clazz)

fun JsonObject.getJsonString(key: String): String = ToastUtils.getString(this, key)

fun JsonObject.getJsonInt(key: String): Int = ToastUtils.getInt(this, key)

/** Shows [text] as a toast. */
fun android.content.Context.toast(text: String) = ToastUtils.showToast(this, text)
