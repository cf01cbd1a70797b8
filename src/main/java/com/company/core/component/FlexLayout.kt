/*
 * Arranges its children in rows. onMeasure and onLayout walk the visible children in the same
 * order with the same wrap rule, so the positions set in onLayout fit the size onMeasure reported.
 * GONE children take no space. The reported width is the exact width when one is given; otherwise
 * it is the widest row plus padding.
 */
package com.company.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.util.dpToPixelDefault

/** Lays its children out left to right, wrapping to a new row when one does not fit; 8 dp between them. */
class FlexLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    /**
     * Gap in pixels, used both between children in a row and between rows.
     */
    private val gap = 8f.dpToPixelDefault()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        val bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test puts a child wider than the row on a row of its own, with no empty
            // row before it.
            if (bounded && x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // x - gap is the right edge of the child just placed. With widths 100 and 50 and a gap
            // of 8, x becomes 108 and then 166, so widest is 158.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val width = if (bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else widest + paddingLeft + paddingRight
        // The height is y plus the last row's height plus padding, resolved against the height
        // spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Same wrap test, against the width actually given. With a 200 px row and children of
            // 100, 80 and 60, the third child starts at x 196 and 196 + 60 > 200, so it wraps.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
