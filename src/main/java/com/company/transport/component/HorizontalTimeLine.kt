package com.company.transport.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.company.transport.R

/** A row of dated steps (label over date); the steps up to [selectedIndex] are highlighted. */
class HorizontalTimeLine(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val items: LinearLayout

    /** The last step reached; -1 before any. */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            for (i in 0 until items.childCount) {
                val color = context.getColor(if (i <= value) R.color.orange_1 else R.color.black)
                ((items.getChildAt(i) as LinearLayout).getChildAt(0) as TextView).setTextColor(color)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.component_horizontal_timeline, this, true)
        items = findViewById(R.id.ly_items)
    }

    val count: Int
        get() = items.childCount

    /** Adds a step; the newest step is the one reached. */
    fun addItem(label: String, date: String) {
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply { text = label; textSize = 13f; gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = date; textSize = 11f; gravity = Gravity.CENTER })
        }
        items.addView(item, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        selectedIndex = items.childCount - 1
    }
}
