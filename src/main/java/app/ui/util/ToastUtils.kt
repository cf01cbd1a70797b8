package app.ui.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EditText
import com.google.gson.JsonElement
import com.google.gson.JsonObject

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

    // cargo sources (issue 9): the list rows' number formats and row bindings, the source detail's readers
    /** Shows [text] as a toast (the message of a failed request). */
    @JvmStatic
    fun show(context: Context?, text: String?) = showToast(context, text)

    /** "1234567.5" → "1,234,567.5"; text that is not a number stays as it is. */
    @JvmStatic
    fun formatThousands(text: String): String {
        val number = text.trim().toBigDecimalOrNull() ?: return text
        return java.text.DecimalFormat("#,##0.##").apply { roundingMode = java.math.RoundingMode.FLOOR }.format(number)
    }

    /** At most two decimals, trailing zeros dropped: 1500.00 → "1500". */
    @JvmStatic
    fun formatBigDecimal(value: java.math.BigDecimal?): String =
        java.text.DecimalFormat("0.##").apply { roundingMode = java.math.RoundingMode.FLOOR }.format(value ?: java.math.BigDecimal.ZERO)

    /** At most two decimals, trailing zeros dropped: 2.50 → "2.5". */
    @JvmStatic
    fun formatDoubleTrimmed(value: Double): String =
        java.text.DecimalFormat("0.##").apply { roundingMode = java.math.RoundingMode.FLOOR }.format(value)

    /** The content of the row's TitleText [id]. */
    @JvmStatic
    fun setText(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, text: String) =
        holder.getView<com.company.core.component.TitleText>(id).setContent(text)

    @JvmStatic
    fun setViewContent(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, text: String) = setText(holder, id, text)

    /** Runs [onClick] on a tap of the row's view [id]. */
    @JvmStatic
    fun setClick(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, onClick: (android.view.View) -> Any?) {
        holder.getView<android.view.View>(id).setOnTouchListener(app.ui.ThrottledTouchListener { onClick(it as android.view.View) })
    }

    @JvmStatic
    fun onClickView(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, onClick: (android.view.View) -> Any?) = setClick(holder, id, onClick)

    /** Characters [start] to [end] of the string under [key] (fewer when it is shorter). */
    @JvmStatic
    fun getSubString(obj: JsonObject?, key: String, start: Int, end: Int): String {
        val text = getString(obj, key)
        return if (text.length <= start) "" else text.substring(start, minOf(end, text.length))
    }

    /** Whether [key] holds something other than null, "" or []. */
    @JvmStatic
    fun hasValue(obj: JsonObject?, key: String): Boolean {
        val v = value(obj, key) ?: return false
        return when {
            v.isJsonArray -> v.asJsonArray.size() > 0
            v.isJsonPrimitive -> v.asString.isNotEmpty()
            else -> true
        }
    }

    /** The array's strings joined with [separator]. */
    @JvmStatic
    fun join(array: com.google.gson.JsonArray?, separator: String): String =
        array?.joinToString(separator) { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
}
