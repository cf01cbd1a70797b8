/*
 * Builds a form row from XML attributes: a title, an optional label, an error line, a remove icon
 * and a content area that is either a read-only TextView or an EditText. The constructor inflates
 * the layout, reads the styled attributes once, applies colors, visibility, input type, size,
 * padding and orientation, and then recycles the attribute array before attaching the edit field's
 * text watcher and focus listener. Callers push text through setContent, which writes both content
 * views. getValue reads whichever view the editor flag made visible. The Check overrides show and
 * hide the error line.
 */
package com.company.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.appContext
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixel
import app.ui.FocusChangeListener
import com.company.transport.R
import kotlinx.android.synthetic.main.component_formlabel.view.*
import kotlin.math.roundToInt

@SuppressLint("ResourceAsColor")
class FormLabel : FrameLayout, Check {
    /**
     * Stored by setOnRequest; nothing in this class invokes it.
     */
    var request: ((String) -> Unit)? = null

    /**
     * if TextInput,need to use extra Function [blur]
     */
    var blur: ((String) -> Unit)? = null

    /**
     * Only written by setMax; nothing in this class reads it.
     */
    var maxNumber = 0


    /**
     * Holds the flag from the latest setContent call; setContentIfNotEqual always stores false
     * here.
     */
    var needChanged = true
    /**
     * if TextInput,InputType need
     */
    var inputType: String? = ""

    /**
     * Fixed from the attribute in the constructor; it decides which content view is shown and
     * which one getValue reads.
     */
    var editor = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // View
        val view = LayoutInflater.from(context).inflate(R.layout.component_formlabel, null)
        addView(view)

        // attribute indices below refer to R.styleable.Base
        val atts = getContext().obtainStyledAttributes(attrs, R.styleable.Base)

        // get title
        val title = atts.getString(31)
        // Falls back to black when the attribute is unset.
        val titleColor = atts.getColor(32, context.getColor(R.color.black))
        tx_title.setText(title)
        tx_title.setTextColor(titleColor)
        val placeholder = atts.getString(29)
        tx_content.hint = placeholder
        // The hint goes on both content views, so it shows in either display mode.
        et_content.hint = placeholder
        val needHCenter = atts.getBoolean(37, false)
        if (needHCenter) {
            val layoutParams = tx_title.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            val layoutParams1 = tx_content.layoutParams as LinearLayout.LayoutParams
            layoutParams1.gravity = Gravity.CENTER_VERTICAL
        }


        // label
        val label = atts.getString(7)
        if (label != null && label.isNotEmpty()) {
            tx_label.text = label
        } else {
            tx_label.visibility = View.GONE
        }

        // content color
        val contentColor = atts.getColor(8, context.getColor(R.color.black))
        tx_content.setTextColor(contentColor)
        et_content.setTextColor(contentColor)

        // need x icon
        val px = atts.getBoolean(30, false)
        if (px) {
            tx_remove.visibility = View.VISIBLE
        }

        // input or just text
        editor = atts.getBoolean(13, false)
        if (editor) {
            et_content.visibility = View.VISIBLE
            tx_content.visibility = View.GONE
        }
        // need placeholder
        et_content.hint = placeholder

        // inputType
        inputType = atts.getString(24)
        // A missing or empty value gives plain text. "number" allows decimals and "onlyNumber"
        // allows integers only. Any other string leaves the EditText's existing input type
        // untouched.
        if (inputType.isNullOrEmpty()) {
            et_content.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            when (inputType) {
                "number" -> {
                    et_content.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                "onlyNumber" -> {
                    et_content.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }

        appContext = getContext()
        // Used as the inner layout's height, less 16dp. For example, 150px with dpToPixel(16f)
        // returning 48 gives a height of 102; zero or an unset value keeps the layout's own
        // height.
        val widthSize = atts.getDimension(27, 0f)
        if (widthSize > 0) {
            layout.layoutParams.height =
                (widthSize - dpToPixel(16f)).roundToInt()
        }

        // Defaults to true. False clears only the left and right padding of the layout's parent
        // and keeps its top and bottom padding.
        val hasPadding = atts.getBoolean(2, true)
        if (!hasPadding) {
            val realRoot = layout.parent as View
            realRoot.setPadding(0, realRoot.paddingTop, 0, realRoot.paddingBottom)
        }

        // direction
        val direction = atts.getString(36)
        // Matching ignores case; any other value keeps the orientation from the layout file.
        when (direction?.uppercase()) {
            "HORIZONTAL" -> {
                layout.orientation = LinearLayout.HORIZONTAL
            }
        }
        when (direction?.uppercase()) {
            "VERTICAL" -> {
                layout.orientation = LinearLayout.VERTICAL
                // In vertical mode the title wraps its content, and both content views drop their
                // side margins so they align under it.
                tx_title.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                applyVertical(tx_content)
                applyVertical(et_content)
            }
        }

        //bold
        val bold = atts.getString(10)
        // Every attribute read happens before this line; atts must not be used after it is
        // recycled.
        atts.recycle()
        // Only the exact string "bold" turns this on. It makes the label bold now, and setContent
        // uses it later for the content text.
        this.bold = bold == "bold"
        if (this.bold) {
            tx_label.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        // Attached after all setup, so each edit of the field is forwarded to
        // FormLabelChangeLambda with the new text.
        et_content.bindTextWatcher {
            app.ui.FormLabelChangeLambda(this).invoke(it)
        }
        et_content.onFocusChangeListener =
            FocusChangeListener(this)


    }

    var bold = false

    override fun hideError() {
        tx_error.visibility = View.GONE
    }

    override fun showError(text: String) {
        tx_error.text = text
        tx_error.visibility = View.VISIBLE
    }

    fun setOnRequest(cb: (s: String) -> Unit) {
        request = cb
    }


    /**
     * Writes both content views whatever the mode. Bold applies only when the text is non-empty
     * and bold is set, so clearing the content resets the typeface to normal.
     */
    fun setContent(s: String, needChanged: Boolean = true) {
        this.needChanged = needChanged
        et_content.setText(s)
        tx_content.text = s
        if (s.isNotEmpty() && bold) {
            et_content.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tx_content.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            et_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tx_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        }
    }


    /**
     * The cast fails with an exception unless the view sits in a LinearLayout.
     */
    fun applyVertical(txView: TextView) {
        txView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        val layoutParams = txView.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
    }

    fun getEditText(): EditText {
        return this.et_content
    }

    override fun getTitle(): String {
        return tx_title.text.toString()
    }

    fun getValue(): String {
        return if (editor) {
            et_content.text.toString()
        } else tx_content.text.toString()
    }


    /**
     * Only enables or disables the edit field; it does not switch between the text and edit views.
     */
    fun setCanEditor(can: Boolean) {
        et_content.isEnabled = can
    }

    /**
     * Compares against the edit field's text only. Setting "abc" when the field already holds
     * "abc" does nothing.
     */
    fun setContentIfNotEqual(s: String) {
        if (et_content.text.toString() != s) {
            setContent(s, false)
        }
    }

    fun setLabel(label: String) {
        tx_label.text = label
        // Makes the label visible even if the constructor hid it for an empty attribute.
        tx_label.visibility = View.VISIBLE
    }

    fun setMax(max: Int) {
        maxNumber = max
    }

    fun setPlaceholder(placeholder: String) {
        et_content.hint = placeholder
        tx_content.hint = placeholder
    }

    fun setRemove(callback: () -> Unit) {
        // Each call binds a new touch listener to the remove icon.
        tx_remove.bindTouchListener {
            callback()
        }
    }

    fun setTitle(s: String) {
        tx_title.text = s
    }

    // publish form: SourcePublishActivity empties its labels under these names
    fun setValue(s: String, needChanged: Boolean) = setContent(s, needChanged)

    companion object {
        @JvmField
        val defaultFlags = 0
    }
}
