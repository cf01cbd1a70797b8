@file:JvmName("ToastUtilsKt")
@file:JvmMultifileClass

package com.company.core.util

import android.util.Log
import android.view.View
import app.ui.util.ToastUtils
import cn.iwgang.countdownview.CountdownView
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// Cargo sources: the readers and formats of a source's detail, over app.ui.util.ToastUtils.

fun getString(obj: JsonObject?, key: String): String = ToastUtils.getString(obj, key)

fun getInt(obj: JsonObject?, key: String): Int = ToastUtils.getInt(obj, key)

fun getDouble(obj: JsonObject?, key: String): Double = ToastUtils.getDouble(obj, key)

/** Characters [start] to [end] of the string under [key], e.g. the date of "2024-07-01 08:00:00". */
fun getSubstring(obj: JsonObject?, key: String, start: Int, end: Int): String = ToastUtils.getSubString(obj, key, start, end)

fun hasValue(obj: JsonObject?, key: String): Boolean = ToastUtils.hasValue(obj, key)

fun joinArray(array: JsonArray?, separator: String): String = ToastUtils.join(array, separator)

/** "1234567.5" → "1,234,567.5". */
fun formatThousands(text: String): String = ToastUtils.formatThousands(text)

/** An amount of money: thousands grouped, at most two decimals; "" when there is none. */
fun formatAmount(text: String): String = if (text.isEmpty()) "" else ToastUtils.formatThousands(text)

fun log(text: String) {
    Log.d("transport", text)
}

fun setViewVisible(visible: Int, vararg views: View) = app.ui.util.setViewVisible(visible, *views)

/**
 * Counts [seconds] down on [view]; when the time is already over, [endAction] and [invalid] run at
 * once (the view's own end listener covers a countdown that ends while shown).
 */
fun setCountdown(seconds: Long, view: CountdownView, endAction: (() -> Any?)? = null, invalid: (() -> Unit)? = null) =
    app.ui.util.setCountdown(seconds, view, null) {
        endAction?.invoke()
        invalid?.invoke()
    }
