package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.util.ToastUtils
import com.company.transport.R
import com.google.gson.JsonObject

/**
 * One place found by the address search ({name, address, location, …}), or one line of text;
 * [colorType] ("blue" or "orange") is the theme of the screen that shows it.
 */
class ResultItemView(context: Context, val colorType: String) : FrameLayout(context) {
    private var result = JsonObject()

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.item_result, null))
    }

    /** Shows the place's name and address and keeps the place. */
    fun setData(data: JsonObject) {
        result = data
        findViewById<TextView>(R.id.tx_address).text = ToastUtils.getString(data, "name")
        findViewById<TextView>(R.id.tx_address_more).text = ToastUtils.getString(data, "address")
    }

    /** The place shown. */
    fun getResult(): JsonObject = result

    /** Shows one line of text (a search of the history). */
    fun setText(text: String) {
        findViewById<TextView>(R.id.tx_address).text = text
    }
}
