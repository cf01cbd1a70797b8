/*
 * Builds a labelled form row made of a title, a content text, an error line and a slot for one
 * extra child declared in XML. The constructor inflates the row layout as the first child and then
 * sets up the title, hint, gravity, height, padding, orientation and content visibility from
 * styled attributes. It also records whether the content should be bold. onFinishInflate later
 * moves the XML-declared child into the ly_custom slot, and the remaining methods read and write
 * the title and content texts, attach click handlers and show or hide the error line for Check.
 */
package com.company.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.appContext
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import kotlin.math.roundToInt
import com.company.transport.R

@SuppressLint("MissingInflatedId")
class FormCustom : FrameLayout, Check {
    /**
     * Set once from attributes, and consulted by setContent on every call.
     */
    var bold: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflaterView = LayoutInflater.from(context).inflate(R.layout.component_formcustom, null)
        // Adding the row here makes it child 0, which onFinishInflate relies on when picking child
        // 1.
        addView(inflaterView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Base)
        val text_title = typedArray.getString(31)
        val textcolor_title = typedArray.getColor(32, Color.TRANSPARENT)
        findViewById<TextView>(R.id.tx_title).text = text_title
        findViewById<TextView>(R.id.tx_title).setTextColor(textcolor_title)
        findViewById<TextView>(R.id.tx_content).hint =
            typedArray.getString(29)
        val is_margin_left = typedArray.getBoolean(37,false)
        if (is_margin_left){
            (findViewById<TextView>(R.id.tx_title).layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
            (findViewById<TextView>(R.id.tx_content).layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        }

        appContext = context
        val height = typedArray.getDimension(27, 0f)
        // Only a positive dimension is applied, and 16dp is subtracted from it; for example 200px
        // with dpToPixelDefault(16f) returning 48 gives an inner height of 152.
        if (height > 0) {
            findViewById<LinearLayout>(R.id.layout).layoutParams.height =
                (height - dpToPixelDefault(16f)).roundToInt()
        }
        val is_padding = typedArray.getBoolean(2, true)
        if (!is_padding) {
            // Clears only the left and right padding of the row's parent and keeps its top and
            // bottom padding.
            val mom = findViewById<LinearLayout>(R.id.layout).parent as View
            mom.setPadding(0, mom.paddingTop, 0, mom.paddingBottom)
        }
        val orientation = typedArray.getString(36)
        if (!orientation.isNullOrEmpty()) {
            // The match ignores case, so "horizontal" also works, and any other value keeps the
            // inflated orientation.
            if (orientation.uppercase() == "HORIZONTAL") {
                findViewById<LinearLayout>(R.id.layout).orientation = LinearLayout.HORIZONTAL
            }
            if (orientation.uppercase() == "VERTICAL") {
                // In vertical mode the title sits above the content, the custom slot fills the
                // width and the content is left-aligned with no side margins.
                findViewById<FrameLayout>(R.id.ly_custom).layoutParams.width = LayoutParams.MATCH_PARENT
                findViewById<LinearLayout>(R.id.layout).orientation = LinearLayout.VERTICAL
                findViewById<TextView>(R.id.tx_title).layoutParams.height = LayoutParams.WRAP_CONTENT
                findViewById<TextView>(R.id.tx_content).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                (findViewById<TextView>(R.id.tx_content).layoutParams as LinearLayout.LayoutParams).let{
                    it.leftMargin = 0
                    it.rightMargin = 0
                }
            }
        }
        val is_showcontent = typedArray.getBoolean(11, true)
        if (!is_showcontent) {
            findViewById<TextView>(R.id.tx_content).visibility = View.GONE
        }
        // The result is true only for the exact string "bold", and a missing attribute gives
        // false.
        bold = typedArray.getString(10) == "bold"
        typedArray.recycle()
    }

    // Moves the custom child declared in XML into the ly_custom container
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child 0 is the inflated row, so index 1 is the first child written inside this view in
        // XML.
        val view = getChildAt(1)
        removeView(view)
        val ly = findViewById<FrameLayout>(R.id.ly_custom)
        ly.addView(view)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tx_title).text = title
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tx_content).text = content
        // The typeface is reset on every call, so setting empty content drops the bold style even
        // when bold is true.
        if(content.isNotEmpty() && bold) findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        else findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    fun setOnContentClick(request: () -> Unit) {
        findViewById<TextView>(R.id.tx_content).bindTouchListener {
            request()
        }
    }

    fun setOnCustomClick(request: () -> Unit) {
        findViewById<FrameLayout>(R.id.ly_custom).bindTouchListener {
            request()
        }
    }

    fun getValue(): String =
        findViewById<TextView>(R.id.tx_content).text.toString()

    override fun getTitle(): String =
        findViewById<TextView>(R.id.tx_title).text.toString()

    /**
     * The error stays visible until hideError sets the view to GONE.
     */
    override fun showError(text: String) {
        findViewById<TextView>(R.id.tx_error).text = text
        findViewById<TextView>(R.id.tx_error).visibility = View.VISIBLE
    }

    override fun hideError() {
        findViewById<TextView>(R.id.tx_error).visibility = View.GONE
    }
}
