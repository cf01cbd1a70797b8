package com.company.core.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.util.bindTouchListener
import com.company.transport.R

/**
 * One option row of DialogMultiple: its label, the value it stands for and whether it is checked.
 * A tap toggles it; in a radio list [onSelect] first unchecks every row, so the tapped one is the
 * only one checked.
 */
class MultipleItem(context: Context, private val onSelect: (() -> Unit)?) : FrameLayout(context) {
    var label = ""
    var value = ""
    var checked = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.component_multiple_item, this, true)
        bindTouchListener {
            if (onSelect != null) {
                onSelect.invoke()
                select()
            } else if (checked) unselect() else select()
        }
    }

    fun select() {
        checked = true
        findViewById<TextView>(R.id.tx_title).setTextColor(context.getColor(R.color.blue))
        findViewById<TextView>(R.id.tx_check).text = "✓"
    }

    fun unselect() {
        checked = false
        findViewById<TextView>(R.id.tx_title).setTextColor(context.getColor(R.color.black))
        findViewById<TextView>(R.id.tx_check).text = ""
    }
}
