/*
 * Builds a labelled text pair (a title above or beside its content) from a bundled layout, styled
 * by XML attributes read in the constructor. The init block inflates the layout first, then reads
 * the attributes, because each default falls back to the inflated views' current color or size.
 * After construction, callers change the text through the setters, and setContent appends the
 * `end` suffix, which comes from an attribute or from setEndString.
 */
package com.company.core.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.appContext
import app.util.dpToPixelDefault
import com.company.transport.R
import kotlinx.android.synthetic.main.component_title_text.view.*

/**
 * 带标题和内容的文字组件
 */
class TitleText(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    // Suffix that only setContent appends; it stays empty unless attribute 15 is present or
    // setEndString is called.
    var end = ""

    init {
        // Because no parent is passed, the root's own layout_* attributes are ignored and addView
        // gives it default FrameLayout params; tx_title, tx_content and layout are only reachable
        // after this line.
        LayoutInflater.from(context).inflate(R.layout.component_title_text, null).also { addView(it) }
        // Attributes are read by raw index into R.styleable.Base, so each index here must match
        // that array's order. Unset colors and sizes keep the values from the inflated layout.
        context.obtainStyledAttributes(attrs, R.styleable.Base).also {
            val titleString = it.getString(31)
            val titleColor = it.getColor(32, tx_title.currentTextColor)
            val titleSize = it.getDimension(34, tx_title.textSize)
            val titleStyle = it.getString(35)
            tx_title.text = titleString
            tx_title.setTextColor(titleColor)
            tx_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            // Only the exact value "bold" changes the typeface; any other value keeps the layout's
            // typeface.
            if (titleStyle != null && titleStyle.isNotEmpty() && titleStyle == "bold")
                tx_title.setTypeface(null, Typeface.BOLD)

            val contentString = it.getString(7)
            val contentColor = it.getColor(8, tx_content.currentTextColor)
            val contentSize = it.getDimension(9, tx_content.textSize)
            val contentStyle = it.getString(10)
            tx_content.text = contentString
            tx_content.setTextColor(contentColor)
            tx_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize)
            if (contentStyle != null && contentStyle.isNotEmpty() && contentStyle == "bold")
                tx_content.setTypeface(null, Typeface.BOLD)


            // An unset or unrecognised value leaves both views as laid out. "right" keeps the
            // title on the left and moves only the content; "rightAll" moves both.
            val contentGravity = it.getString(16)
            when (contentGravity) {
                "left" -> {
                    tx_title.applyGravity(Gravity.LEFT)
                    tx_content.applyGravity(Gravity.LEFT)
                }
                "right" -> {
                    tx_title.applyGravity(Gravity.LEFT)
                    tx_content.applyGravity(Gravity.RIGHT)
                }
                "center" -> {
                    tx_title.applyGravity(Gravity.CENTER)
                    tx_content.applyGravity(Gravity.CENTER)
                }
                "top" -> {
                    tx_title.applyGravity(Gravity.TOP)
                    tx_content.applyGravity(Gravity.TOP)
                }
                "rightAll" -> {
                    tx_title.applyGravity(Gravity.RIGHT)
                    tx_content.applyGravity(Gravity.RIGHT)
                }
            }

            // Sets the shared appContext from this view's context on every construction, before
            // dpToPixelDefault is called below.
            appContext = context
            val direction: String? = it.getString(28)
            if (direction != null && direction.isNotEmpty()) {
                // The value is uppercased, so "vertical" and "Vertical" both match.
                when (it.getString(28)?.uppercase()) {
                    "VERTICAL" -> {
                        layout.orientation = LinearLayout.VERTICAL
                    }
                    "HORIZONTAL" -> {
                        layout.orientation = LinearLayout.HORIZONTAL
                        (tx_content.layoutParams as LinearLayout.LayoutParams).apply {
                            topMargin = 0
                            leftMargin = 0f.dpToPixelDefault()
                            weight = 1f
                        }
                    }
                }
            }
            // Without attribute 29 the hint is set to null.
            tx_content.hint = it.getString(29)

            if (it.hasValue(15)) end = it.getString(15)!!
            // The typed array is released only after every index has been read; reading from it
            // afterwards is not allowed.
            it.recycle()
        }
    }

    // Sets both the text alignment inside the view and the view's position in its parent, which
    // must be a LinearLayout for the cast to hold; reassigning layoutParams makes the new gravity
    // take effect.
    private fun TextView.applyGravity(kind: Int) {
        gravity = kind
        val params = layoutParams as LinearLayout.LayoutParams
        params.gravity = kind
        layoutParams = params
    }

    fun setTitle(title: CharSequence) {
        tx_title.text = title
    }

    fun setContent(content: String?) {
        // String?.plus turns a null content into "null". For example, content "12" with end "km"
        // shows "12km".
        tx_content.text = content.plus(if (end.isNotEmpty()) end else "")
    }

    // Unlike setContent, no `end` suffix is added, so styled text passes through unchanged.
    fun setContentHtml(content: CharSequence) {
        tx_content.text = content
    }

    fun setContentColor(color: Int) {
        tx_content.setTextColor(color)
    }

    fun setContentVisible(content: String) {
        tx_content.text = content
        // Zero-like text hides the whole component, so "0", "0.0" and "0.00" hide it, while
        // "0.000" or "0,00" keep it visible. The text is still set before hiding.
        if (content.isEmpty() || content == "0" || content == "0.00" || content == "0.0") {
            visibility = GONE
            return
        }
        visibility = VISIBLE
    }

    fun setEndString(end: String) {
        this.end = end
    }
}
