package app.ui.util

/** Writes [value] to the app's log. */
fun printLog(value: Any?) = ToastUtils.log(value)
