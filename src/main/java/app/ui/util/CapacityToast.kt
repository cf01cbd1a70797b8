package app.ui.util

import android.content.Context

// Capacity: the Kotlin form of the toast the capacity view models call.

/** Shows [text] as a toast on the main thread. */
fun showToast(context: Context?, text: String?) = ToastUtils.showToast(context, text)
