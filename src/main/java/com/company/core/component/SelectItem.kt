/*
 * A picker row that keeps the whole place object it was given and shows its name. The code comes
 * from that stored object, while select and deselect flip the view's selected state and recolour
 * the name.
 */
package com.company.core.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.util.ToastUtils
import com.company.transport.R
import com.google.gson.JsonObject

/** One place of a picker's list ({name, code[, sub]}); chosen or not. */
class SelectItem(context: Context) : FrameLayout(context) {
    private var item = JsonObject()

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.item_select, null))
    }

    /** Shows the place's name and keeps the place. */
    fun setTitle(data: JsonObject) {
        item = data
        findViewById<TextView>(R.id.tx_title).text = ToastUtils.getString(data, "name")
    }

    /**
     * Reads the shown label back, so it gives the name from the last setTitle rather than reading
     * the stored object.
     */
    fun getTitle(): String = findViewById<TextView>(R.id.tx_title).text.toString()

    fun getCode(): String = ToastUtils.getString(item, "code")

    fun getData(): JsonObject = item

    fun select() {
        isSelected = true
        findViewById<TextView>(R.id.tx_title).setTextColor(context.getColor(R.color.blue))
    }

    fun deselect() {
        isSelected = false
        findViewById<TextView>(R.id.tx_title).setTextColor(context.getColor(R.color.black))
    }
}
