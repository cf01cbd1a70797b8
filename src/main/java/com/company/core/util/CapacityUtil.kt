/*
 * Top-level JSON readers, debug-log helpers and a blank-view builder for the capacity screens,
 * each a one-line pass to ToastUtils, Log or app.ui.util. The plain readers take a nullable object
 * and leave null and missing-key handling to ToastUtils, and the extension forms do the same on a
 * non-null receiver. The log helpers all write at debug level under one tag and differ only in
 * their prefix.
 */
package com.company.core.util

import android.content.Context
import android.util.Log
import android.view.View
import app.ui.util.ToastUtils
import cn.iwgang.countdownview.CountdownView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.math.BigDecimal
import java.text.DecimalFormat

// Capacity: the JSON readers and view helpers the capacity screens import from
// com.company.core.util.

private const val TAG = "transport"

fun getStringValue(obj: JsonObject?, key: String): String = ToastUtils.getString(obj, key)

fun getIntValue(obj: JsonObject?, key: String): Int = ToastUtils.getInt(obj, key)

fun getLongValue(obj: JsonObject?, key: String): Long = ToastUtils.getLong(obj, key)

fun getDoubleValue(obj: JsonObject?, key: String): Double = ToastUtils.getDouble(obj, key)

fun getBigDecimalValue(obj: JsonObject?, key: String): BigDecimal = ToastUtils.getBigDecimal(obj, key)

fun getSubStringValue(obj: JsonObject?, key: String, start: Int, end: Int): String = ToastUtils.getSubStringField(obj, key, start, end)

/**
 * Makes the same call as getStringValue.
 */
fun getJsonString(obj: JsonObject?, key: String): String = ToastUtils.getString(obj, key)

fun JsonObject.getString(key: String): String = ToastUtils.getString(this, key)

fun JsonObject.getInt(key: String): Int = ToastUtils.getInt(this, key)

fun JsonObject.getDouble(key: String): Double = ToastUtils.getDouble(this, key)

fun JsonObject.getSubString(key: String, start: Int, end: Int): String = ToastUtils.getSubStringField(this, key, start, end)

/** The strings of the array joined by [separator]. */
fun JsonArray?.join(separator: String): String = ToastUtils.joinArray(this, separator)

/** At most two decimals: 12.5 → "12.5", 10.0 → "10". */
fun formatDouble(value: Double): String = DecimalFormat("0.##").format(value)

/** Writes the value to the debug log. */
fun Any?.checkValue() {
    Log.d(TAG, "value: $this")
}

/**
 * Same as checkValue but with a "dump:" prefix, so the two calls can be told apart in the log.
 */
fun Any?.dump() {
    Log.d(TAG, "dump: $this")
}

fun debug(tag: String, value: Any?) {
    Log.d(TAG, "$tag: $value")
}

/** Logs a result code a screen received. */
fun handleResultCode(resultCode: Int) {
    Log.d(TAG, "result code: $resultCode")
}

/**
 * The fully qualified name reaches the app.ui.util function of the same name instead of calling
 * this one again.
 */
fun createBlankView(refreshLayout: SmartRefreshLayout, context: Context, res: Int, width: Float, height: Float): View =
    app.ui.util.createBlankView(refreshLayout, context, res, width, height)
