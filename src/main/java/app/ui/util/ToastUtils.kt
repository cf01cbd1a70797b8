package app.ui.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EditText
import com.google.gson.JsonElement
import com.google.gson.JsonObject
// carrier orders and pickup
import android.view.View
import app.util.bindTouchListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.core.component.TitleText
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.math.BigDecimal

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

    // sign-in screen (LoginModeObserver): a named value to the debug log
    @JvmStatic
    fun show(name: String, value: Any?) {
        Log.d(TAG, "$name: $value")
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
    fun getLong(obj: JsonObject?, key: String): Long = value(obj, key)?.let { if (it.isJsonPrimitive) (it.asString.toLongOrNull() ?: it.asString.toDoubleOrNull()?.toLong()) else null } ?: 0L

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

    // place pickers: the A–Z index letters and a name's index letter (com.company.core.util)
    @JvmField
    val letters: List<String> = com.company.core.util.LETTERS

    @JvmStatic
    fun toLetter(name: String): String = com.company.core.util.getLetter(name)
    // carrier orders and pickup: list rows, logging, lists and numbers
    /** Sets the title of the TitleText [id] in a list row. */
    @JvmStatic
    fun setViewTitle(holder: BaseViewHolder, id: Int, title: String) {
        holder.getView<TitleText>(id).setTitle(title)
    }

    /** Sets the content of the TitleText [id] in a list row. */
    @JvmStatic
    fun setViewContent(holder: BaseViewHolder, id: Int, content: String?) {
        holder.getView<TitleText>(id).setContent(content)
    }

    /** Runs [request] when the view [id] of a list row is tapped. */
    @JvmStatic
    fun onClickView(holder: BaseViewHolder, id: Int, request: (View) -> Any?) {
        holder.getView<View>(id).bindTouchListener { request(it) }
    }

    @JvmStatic
    fun logObject(value: Any?) = log(value)

    /** A number without trailing zeros, "0" when absent. */
    @JvmStatic
    fun formatBigDecimal(value: BigDecimal?): String = value?.stripTrailingZeros()?.toPlainString() ?: "0"

    /** A weight in tonnes as shown: the number, two decimals at most, and the unit. */
    @JvmStatic
    fun formatTonnes(text: String): String = formatNumber(text) + "吨"

    @JvmStatic
    fun join(values: List<String>, separator: String): String = values.joinToString(separator)
    // vehicles: messages, the log, JSON to entities, weights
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
    // Workbench: the company certification status an entry goes by, to the debug log.
    @JvmStatic
    fun setBusinessStatus(status: Int?) {
        Log.d(TAG, "businessStatus: $status")
    }
    // Capacity: readers and formatters the capacity screens and rows call.

    /** Writes [json] to the debug log under [tag]. */
    @JvmStatic
    fun logJson(tag: String, json: Any?) {
        Log.d(TAG, "$tag: $json")
    }

    /** The strings of [array] joined by [separator]; "" for null. */
    @JvmStatic
    fun joinArray(array: com.google.gson.JsonArray?, separator: String): String =
        array?.joinToString(separator) { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""

    /** The number under [key] of the object held by [liveData], 0 when absent. */
    @JvmStatic
    fun getLiveDouble(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Double = getDouble(liveData.value, key)


    @JvmStatic
    fun getStringField(obj: JsonObject?, key: String): String = getString(obj, key)

    /** Characters [start] until [end] of the string under [key], cut short when it is shorter. */
    @JvmStatic
    fun getSubStringField(obj: JsonObject?, key: String, start: Int, end: Int): String {
        val s = getString(obj, key)
        return if (s.length <= start) "" else s.substring(start, minOf(end, s.length))
    }

    @JvmStatic
    fun getSubstring(obj: JsonObject?, key: String, start: Int, end: Int): String = getSubStringField(obj, key, start, end)

    @JvmStatic
    fun getDoubleOrZero(obj: JsonObject?, key: String): Double = getDouble(obj, key)

    @JvmStatic
    fun getDoubleOrDefault(obj: JsonObject?, key: String): Double = getDouble(obj, key)

    @JvmStatic
    fun getBigDecimal(obj: JsonObject?, key: String): java.math.BigDecimal =
        value(obj, key)?.let { if (it.isJsonPrimitive) it.asString.toBigDecimalOrNull() else null } ?: java.math.BigDecimal.ZERO

    /** [number] with at most two decimals, e.g. 2.5 → "2.5", 3.0 → "3". */
    @JvmStatic
    fun formatNumber(number: Double): String = java.text.DecimalFormat("0.##").format(number)

    /** An amount with thousands separators, e.g. "12345.6" → "12,345.6"; other text as it is. */
    @JvmStatic
    fun formatAmount(text: String): String {
        val negative = text.startsWith("-")
        val body = if (negative) text.substring(1) else text
        val whole = body.substringBefore('.')
        if (whole.isEmpty() || !whole.all { it.isDigit() }) return text
        val grouped = whole.reversed().chunked(3).joinToString(",").reversed()
        return (if (negative) "-" else "") + grouped + (if (body.contains('.')) "." + body.substringAfter('.') else "")
    }

    /** Sets [text] as the content of a TitleText or FormItem of a row, or as the text of a TextView. */
    @JvmStatic
    fun setViewText(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, text: String) {
        when (val v = holder.getView<android.view.View>(id)) {
            is com.company.core.component.TitleText -> v.setContent(text)
            is com.company.core.component.FormItem -> v.setContent(text)
            is android.widget.TextView -> v.text = text
        }
    }

    @JvmStatic
    fun setItemContent(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, text: String) = setViewText(holder, id, text)
    // cargo sources: the list rows' number formats and row bindings, the source detail's readers
    /** Shows [text] as a toast (the message of a failed request). */
    @JvmStatic
    fun show(context: Context?, text: String?) = showToast(context, text)

    /** "1234567.5" → "1,234,567.5"; text that is not a number stays as it is. */
    @JvmStatic
    fun formatThousands(text: String): String {
        val number = text.trim().toBigDecimalOrNull() ?: return text
        return java.text.DecimalFormat("#,##0.##").apply { roundingMode = java.math.RoundingMode.FLOOR }.format(number)
    }

    /** At most two decimals, trailing zeros dropped: 2.50 → "2.5". */
    @JvmStatic
    fun formatDoubleTrimmed(value: Double): String =
        java.text.DecimalFormat("0.##").apply { roundingMode = java.math.RoundingMode.FLOOR }.format(value)

    /** The content of the row's TitleText [id]. */
    @JvmStatic
    fun setText(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, text: String) =
        holder.getView<com.company.core.component.TitleText>(id).setContent(text)

    /** Runs [onClick] on a tap of the row's view [id]. */
    @JvmStatic
    fun setClick(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, onClick: (android.view.View) -> Any?) {
        holder.getView<android.view.View>(id).setOnTouchListener(app.ui.ThrottledTouchListener { onClick(it as android.view.View) })
    }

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

    // follows: logs a row's select box toggled (the follow list's select action)
    @JvmStatic
    fun showSelected(selected: Boolean) = log("selected: $selected")

    // dismantle: row title and click of the dismantle list, values of the dismantle form's LiveData
    @JvmStatic
    fun setItemTitle(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, title: String) = setViewTitle(holder, id, title)

    @JvmStatic
    fun setOnClick(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, id: Int, request: (View) -> Any?) = onClickView(holder, id, request)

    @JvmStatic
    fun getString(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun getInt(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Int = getInt(liveData.value, key)

    @JvmStatic
    fun getJsonString(obj: JsonObject?, key: String): String = getString(obj, key)

    /** A computed figure as plain text without trailing zeros ("12.50" → "12.5", NaN → "0"). */
    @JvmStatic
    fun toNumberString(text: String): String =
        text.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: "0"

    // dismantle form: readers of the form's LiveData objects
    @JvmStatic
    fun textValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun stringValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun getField(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun intValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Int = getInt(liveData.value, key)

    @JvmStatic
    fun doubleValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Double = getDouble(liveData.value, key)

    @JvmStatic
    fun getDoubleValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Double = getDouble(liveData.value, key)

    @JvmStatic
    fun decimalValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): BigDecimal = getBigDecimal(liveData.value, key)

    /** A figure as text for [formatNumber]. */
    @JvmStatic
    fun toDecimal(value: Double): String = if (!value.isFinite()) "0" else BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun log(name: String, value: Any?) = log("$name: $value")
    // cargo-source manage and invitations
    /** Logs the serial number and the parent serial number of a row being bound. */
    @JvmStatic
    fun checkSerialNumbers(serialNumber: JsonElement?, psn: JsonElement?) = log("serialNumber: $serialNumber psn: $psn")

    /** Whether [obj] has [key] with a value other than JSON null. */
    @JvmStatic
    fun hasKey(obj: JsonObject?, key: String): Boolean = obj?.get(key)?.isJsonNull == false

    /** Logs the result code a screen came back with. */
    @JvmStatic
    fun handleResult(resultCode: Int) = log("result code: $resultCode")

    /** The [values] joined by [separator] ("" for none). */
    @JvmStatic
    fun joinStrings(values: List<String>?, separator: String): String = values?.joinToString(separator) ?: ""

    // publish form: values of the form's LiveData, coordinates as the form keeps them
    @JvmStatic
    fun getStringValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun getIntValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Int = getInt(liveData.value, key)

    /** Coordinates "lng,lat", "[lng,lat]" or ["lng","lat"] as the form keeps them: "[lng,lat]" ("" when none). */
    @JvmStatic
    fun formatLatLng(text: String): String {
        val parts = text.replace("[", "").replace("]", "").replace("\"", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return if (parts.size == 2) "[${parts[0]},${parts[1]}]" else ""
    }

    @JvmStatic
    fun getFieldValue(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): String = getString(liveData.value, key)

    @JvmStatic
    fun readInt(liveData: androidx.lifecycle.LiveData<JsonObject>, key: String): Int = getInt(liveData.value, key)

    @JvmStatic
    fun getFieldString(obj: JsonObject?, key: String): String = getString(obj, key)

    /** "a,b" split on [separator] into ["a","b"] (empty text gives []). */
    @JvmStatic
    fun splitToArray(text: String, separator: String): JsonArray =
        JsonArray().apply { text.split(separator).filter { it.isNotEmpty() }.forEach { add(it) } }
}
