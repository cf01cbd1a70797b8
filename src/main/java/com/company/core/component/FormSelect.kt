/*
 * Builds a row or column of selectable text options from a JSON array of objects, each with "text"
 * and "value" fields. The selected option is highlighted, its value is stored in result, and the
 * value and label are passed to a two-argument callback. Options come either from a styled
 * attribute string, parsed as JSON in the constructor, or from setOptions, which selects the first
 * option right away. A touch on an enabled option resets every option through clear and then
 * selects that option through callBack. setValue picks an option by its string value, and an empty
 * input selects the first one. Both setCallback and setValue read array, so setOptions must run
 * before them.
 */
package com.company.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.util.appContext
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.util.stringValue
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.component_formselect.view.*

@SuppressLint("ResourceAsColor")
class FormSelect : FrameLayout {

    // This is null until an option is selected, and getValue throws while it is null.
    var result: String? = null
    // Called with the selected value and the visible label of that option.
    var request: Function2<String, String, Unit>? = null
    lateinit var array: JsonArray

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.component_formselect, null)
        addView(view)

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
        val height = typedArray.getDimension(27, 0f)
        if (height > 0) {
            val params = layout.layoutParams
            // Only a positive declared height changes the layout, which is set to that height
            // minus dpToPixelDefault(16f), rounded to whole pixels.
            params.height = (height - dpToPixelDefault(16f)).roundToInt()
        }

        val orientation = typedArray.getString(36)
        if (!orientation.isNullOrEmpty()) {
            // The match ignores case because the string is uppercased, and any other value leaves
            // the orientation as it is.
            if (orientation.uppercase() == "HORIZONTAL") layout.orientation = LinearLayout.HORIZONTAL
            if (orientation.uppercase() == "VERTICAL") {
                layout.orientation = LinearLayout.VERTICAL
                // In vertical mode the title wraps its content and the options lose their side
                // margins, so they sit on the left.
                tx_title.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val params = ly_content.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = 0
                params.rightMargin = 0
                params.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }
        }

        val data: String? = typedArray.getString(0)
        typedArray.recycle()
        if (!data.isNullOrEmpty() && data != "") {
            // asJsonArray throws if the attribute holds JSON that is not an array.
            val options = JsonParser.parseString(data).asJsonArray
            setOptions(options)
        }
    }

    // Each child is cast to TextView, so ly_content is expected to hold only option labels.
    private fun clear() = ly_content.children.forEach {
        it.setBackgroundResource(R.drawable.bk_gray_corner4)
        (it as TextView).setTextColor(context.getColor(R.color.black))
    }

    fun setOptions(options: JsonArray) {
        appContext = context
        array = options
        options.forEachIndexed { index, element: JsonElement ->
            val view: View = LayoutInflater.from(context).inflate(R.layout.component_select, null)
            val option: TextView = view.findViewById(R.id.tx_label)
            option.text = element.asJsonObject.get("text").asString
            ly_content.addView(option)
            val params = option.layoutParams as LinearLayout.LayoutParams
            // Options after the first get a left gap and a wrap-content height. The first option
            // is selected at once, but while request is still null this only highlights it and
            // stores its value.
            if (index > 0) {
                params.leftMargin = dpToPixelDefault(12f)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                result = element.asJsonObject.get("value").asString
                callBack(option, element.asJsonObject)
            }
            option.bindTouchListener {
                // Touches are ignored while this control is disabled.
                if (isEnabled) {
                    clear()
                    callBack(it as TextView, element.asJsonObject)
                }
            }
        }
    }

    private fun callBack(view: TextView, v: JsonObject) {
        view.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
        view.setTextColor(context.getColor(R.color.blue))
        result = v.get("value").asString
        // The label passed to the callback is the option's displayed text, not its JSON text
        // field.
        request?.invoke(result!!, view.text.toString())
    }

    fun getValue(): String = result!!

    fun setCallback(request: Function2<String, String, Unit>) {
        this.request = request
        // The first option is selected only when nothing is chosen yet, so that the new callback
        // gets a value straight away.
        if (result == null) {
            val view: TextView = ly_content.getChildAt(0) as TextView
            callBack(view, array[0].asJsonObject)
        }
    }

    fun setValue(value: Any) {
        // Values are compared as strings, so for example 3 matches an option whose "value" is "3".
        val bool: Boolean = value.toString().isEmpty()
        clear()
        if (!bool) {
            array.forEachIndexed { index, element ->
                if (element.asJsonObject.stringValue("value") == value.toString()) {
                    val view: TextView = ly_content.getChildAt(index) as TextView
                    callBack(view, element.asJsonObject)
                    // Leaves setValue at the first match. If no option matches, clear has already
                    // removed every highlight and result keeps its earlier value.
                    return
                }
            }
        } else {
            val view = ly_content.getChildAt(0) as TextView
            callBack(view, array[0].asJsonObject)
        }
    }
}
