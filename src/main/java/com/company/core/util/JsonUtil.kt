package com.company.core.util

import app.ui.util.ToastUtils
import com.google.gson.JsonObject

/** The string under [key], "" when absent or null. */
fun JsonObject.stringValue(key: String): String = ToastUtils.getString(this, key)
