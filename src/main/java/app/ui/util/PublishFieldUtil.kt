package app.ui.util

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject

// Publish form: field reads of the form's JsonObject live data

/** The field [key] of the form part as a string ("" when missing). */
fun LiveData<JsonObject>.getStringField(key: String): String = ToastUtils.getString(value, key)

/** The field [key] of the form part as a number (0 when missing or not a number). */
fun LiveData<JsonObject>.getIntField(key: String): Int = getStringField(key).toDoubleOrNull()?.toInt() ?: 0

/** The field [key] as a string ("" when missing). */
fun JsonObject.getString(key: String): String = ToastUtils.getString(this, key)
