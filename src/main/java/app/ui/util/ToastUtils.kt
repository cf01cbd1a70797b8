package app.ui.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EditText
import com.google.gson.JsonElement
import com.google.gson.JsonObject
// vehicles (issue 5)
import com.google.gson.Gson
import com.google.gson.JsonArray

/** Messages to the user, the log, and null-safe readers of the backend's JSON. */
object ToastUtils {
    private const val TAG = "transport"

    /** Shows [text] as a toast on the main thread (through [handler] when given). */
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: String?, handler: Handler? = null) {
        if (context == null || text.isNullOrEmpty()) return
        (handler ?: Handler(Looper.getMainLooper())).post(ToastTask(context, text))
    }

    /** Writes a value to the debug log. */
    @JvmStatic
    fun show(value: Any?) {
        Log.d(TAG, value.toString())
    }

    @JvmStatic
    fun log(value: Any?) {
        Log.d(TAG, value.toString())
    }

    /** Tells the user the message of a reply whose code is not 200. */
    @JvmStatic
    fun handleResponse(json: JsonObject) {
        val success = json.get("success")
        if (success == null || !success.isJsonObject) return
        val code = getInt(success.asJsonObject, "code")
        if (code != 200) showToast(app.util.appContext, getString(success.asJsonObject, "message"))
    }

    private fun value(obj: JsonObject?, key: String): JsonElement? {
        val v = obj?.get(key)
        return if (v == null || v.isJsonNull) null else v
    }

    /** The string under [key], "" when absent or null. */
    @JvmStatic
    fun getString(obj: JsonObject?, key: String): String {
        val v = value(obj, key) ?: return ""
        return if (v.isJsonPrimitive) v.asString else v.toString()
    }

    @JvmStatic
    fun getInt(obj: JsonObject?, key: String): Int = value(obj, key)?.let { if (it.isJsonPrimitive) it.asString.toDoubleOrNull()?.toInt() else null } ?: 0

    @JvmStatic
    fun getLong(obj: JsonObject?, key: String): Long = value(obj, key)?.let { if (it.isJsonPrimitive) it.asString.toDoubleOrNull()?.toLong() else null } ?: 0L

    @JvmStatic
    fun getDouble(obj: JsonObject?, key: String): Double = value(obj, key)?.let { if (it.isJsonPrimitive) it.asString.toDoubleOrNull() else null } ?: 0.0

    /** A resource id given to a view must be set. */
    @JvmStatic
    fun checkResId(resId: Int) {
        if (resId == 0) Log.w(TAG, "no resource given")
    }

    /** Keeps digits and at most one point with two decimals. */
    @JvmStatic
    fun formatNumber(text: String): String {
        val sb = StringBuilder()
        var point = -1
        for (c in text) {
            if (c.isDigit()) {
                if (point >= 0 && sb.length - point > 2) continue
                sb.append(c)
            } else if (c == '.' && point < 0) {
                if (sb.isEmpty()) sb.append('0')
                point = sb.length
                sb.append(c)
            }
        }
        return sb.toString()
    }

    /** Formats what was typed into [editText] and hands the result to [onValue]. */
    @JvmStatic
    fun formatNumber(text: String, editText: EditText, onValue: (String) -> Unit) {
        onValue(if (editText.inputType and android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL == 0 && !text.contains('.')) text.filter { it.isDigit() } else formatNumber(text))
    }

    @JvmStatic
    fun applyNumberFilter(text: String, editText: EditText, onValue: (String) -> Unit) = formatNumber(text, editText, onValue)

    // vehicles (issue 5): messages, the log, JSON to entities, weights
    /** Shows [text] as a toast over the running screen. */
    @JvmStatic
    fun showToast(text: String?) = showToast(app.util.appContext, text)

    @JvmStatic
    fun logDebug(value: Any?) {
        Log.d(TAG, value.toString())
    }

    @JvmStatic
    fun logError(value: Any?) {
        Log.e(TAG, value.toString())
    }

    /** The string under [key], null when absent or null. */
    @JvmStatic
    fun getStringValue(obj: JsonObject?, key: String): String? = value(obj, key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    @JvmStatic
    fun <T> fromJson(obj: JsonObject, clazz: Class<T>): T = Gson().fromJson(obj, clazz)

    @JvmStatic
    fun <T> parseObject(obj: JsonObject, clazz: Class<T>): T = fromJson(obj, clazz)

    /** The objects of [array] as [clazz]. */
    @JvmStatic
    fun <T> parseList(array: JsonArray, clazz: Class<T>): ArrayList<T> = array.mapTo(ArrayList()) { Gson().fromJson(it, clazz) }

    @JvmStatic
    fun <T> fromJsonList(array: JsonArray, clazz: Class<T>): ArrayList<T> = parseList(array, clazz)

    /** A number as shown: no trailing zeros ("3.50" gives "3.5", "18.00" gives "18"). */
    @JvmStatic
    fun trimDecimalPlaces(text: String): String = text.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: text

    /** A weight in tonnes as shown, at most two decimals and no trailing zeros. */
    @JvmStatic
    fun formatWeight(text: String): String =
        text.toBigDecimalOrNull()?.setScale(2, java.math.RoundingMode.HALF_UP)?.stripTrailingZeros()?.toPlainString() ?: text

    /** Logs a category code picked in the category dialog. */
    @JvmStatic
    fun selectCode(code: String) = log("select code: $code")

    /** Logs the category selection restored in the category dialog. */
    @JvmStatic
    fun saveSelection(value: String, name: String) = log("selection: $value $name")
}
