/*
 * A toggle control that keeps an integer state of 0 or 1 and shows one of two drawables, read from
 * styled attributes, to match it. A touch and setValue both change the state and then go through
 * onResult, which swaps the drawable and passes the new state to the callback. Because onResult
 * always calls the callback, setCallback has to run before the first touch or setValue.
 */
package com.company.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.bindTouchListener
import com.company.transport.R
import kotlinx.android.synthetic.main.component_formradio.view.*

class FormRadio : FrameLayout {

    // The code here only assigns 0 or 1, and 1 - result moves between them.
    var result = 0

    // This is a lateinit property, so calling onResult before setCallback throws when it is read.
    private lateinit var request: (result: Int) -> Unit
    var icon: Int = 0
    var iconFocus: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val frame: View = LayoutInflater.from(context).inflate(R.layout.component_formradio, null)
        this.addView(frame)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Base)
        val title = typedArray.getString(31)
        val titleColor = typedArray.getColor(32, 0)

        tx_title.text = title
        tx_title.setTextColor(titleColor)
        tx_title.hint = typedArray.getString(29)
        val center = typedArray.getBoolean(37, false)
        if (center) {
            val params = tx_title.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
        }

        icon = typedArray.getResourceId(20, 0)
        im_radio.setBackgroundResource(icon)
        iconFocus = typedArray.getResourceId(21, 0)
        typedArray.recycle()

        // Toggles the checked state on each touch
        im_radio.bindTouchListener { view: View ->
            run {
                // Flips the state: 0 becomes 1 and 1 becomes 0.
                result = 1 - result
                onResult()
            }
        }
    }

    fun onResult() {
        // Any value other than 1 shows the unfocused icon.
        if (result == 1) im_radio.setBackgroundResource(iconFocus)
        else im_radio.setBackgroundResource(icon)
        request.invoke(result)
    }

    fun getValue(): Int {
        return result
    }

    fun setCallback(request: (result: Int) -> Unit) {
        this.request = request
    }

    // The callback fires here too, so a change made in code is reported in the same way as a
    // touch.
    fun setValue(checked: Boolean) {
        result = if (checked) 1 else 0
        onResult()
    }
}
