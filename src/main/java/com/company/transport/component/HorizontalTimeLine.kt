package com.company.transport.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.dpToPixelDefault
import com.company.transport.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dates of a contract side by side (发布, 接单截止, 签约截止, …): a dot, the label and the date each,
 * in [R.id.ly_container]; the steps up to [selectedIndex] are the ones reached. The lines between the
 * dots are drawn by TimeLineDividerTask once the items are laid out.
 */
class HorizontalTimeLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The last step reached (its date is past), -1 for none. */
    var selectedIndex = -1

    private val container: RelativeLayout

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.component_horizontal_timeline, this, false))
        container = findViewById(R.id.ly_container)
    }

    /** Adds a step right of the others; a step whose date is past becomes the last step reached. */
    fun addItem(label: String, date: String) {
        val index = container.childCount
        if (isPast(date)) selectedIndex = index
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(View(context).apply {
                tag = DOT
                setBackgroundResource(R.drawable.bk_timeline_dot)
            }, LinearLayout.LayoutParams(10f.dpToPixelDefault(), 10f.dpToPixelDefault()))
            addView(TextView(context).apply {
                text = label
                textSize = 12f
                setTextColor(Color.parseColor("#FF222222"))
            })
            addView(TextView(context).apply {
                text = if (date.length > 10) date.substring(0, 10) else date
                textSize = 10f
                setTextColor(Color.parseColor("#FF999999"))
            })
        }
        container.addView(item, RelativeLayout.LayoutParams(ITEM_WIDTH.dpToPixelDefault(), RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = (ITEM_WIDTH * index).dpToPixelDefault()
        })
        markReached()
    }

    /** Dots of reached steps blue, the others grey. */
    fun markReached() {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).findViewWithTag<View>(DOT)?.isSelected = i <= selectedIndex
        }
    }

    private fun isPast(date: String): Boolean {
        val pattern = if (date.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
        val time: Date = runCatching { SimpleDateFormat(pattern, Locale.CHINA).parse(date) }.getOrNull() ?: return false
        return time.time <= System.currentTimeMillis()
    }

    companion object {
        const val DOT = "dot"
        /** Width of one step, in dp. */
        const val ITEM_WIDTH = 80f
    }
}
