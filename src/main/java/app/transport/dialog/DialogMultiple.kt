/*
 * Builds a bottom-sheet picker of checkable rows from a JSON array and reports the checked rows as
 * comma-joined values and labels. setOptions adds one MultipleItem per array element to the
 * container found in init, and setValue maps those child views back to options by index.
 * Confirming, by the button or through setValue, closes the dialog, joins the checked items and
 * passes them to the callback from setCallback, which must be set first because request is
 * lateinit.
 */
package app.transport.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import app.binding.OnClickById
import app.util.appContext
import app.util.dpToPixelDefault
import app.ui.BottomDialog
import com.company.core.component.MultipleItem
import com.company.core.component.Touchable
import app.ui.Widget
import com.company.transport.R
import com.google.gson.JsonArray

class DialogMultiple(context: Context, val isRadio: Boolean? = false) : Widget(context) {

    var dialog = BottomDialog(context, R.layout.dialog_multiple)

    var options = JsonArray()
    lateinit var valueKey: String
    lateinit var container: ViewGroup
    private lateinit var titleTx: TextView
    lateinit var request: (value: Any, label: String) -> Unit
    /**
     * Holds the last joined value; a confirm with nothing checked leaves it unchanged.
     */
    var restValue = ""

    init {
        appContext = context
        dialog.withView {
            container = it.findViewById(R.id.ly_content)
            val scroll: ScrollView = it.findViewById(R.id.ly_scroll)
            val button: Button = it.findViewById(R.id.bn_confirm)
            val closeBtn: Touchable = it.findViewById(R.id.bn_close)
            closeBtn.setOnClickListener { dialog.close() }
            titleTx = it.findViewById(R.id.tx_title)
            setRoot(dialog.contentView)
        }
    }

    @OnClickById(id = "bn_confirm")
    fun onConfirm() {
        dialog.close()
        val callback = request
        var value = ""
        var label = ""
        // Each checked item adds a leading comma, so values "a" and "b" give ",a,b", and the
        // substring(1) calls below turn that into "a,b".
        container.children.forEach {
            val item = it as MultipleItem
            if (item.checked) {
                value += ",${item.value}"
                label += ",${item.label}"
            }
        }
        if (value.isNotEmpty()) restValue = value.substring(1)
        if (value.isNotEmpty()) value = value.substring(1)
        if (label.isNotEmpty()) label = label.substring(1)
        callback(value, label)
    }

    fun setCallback(request: (value: Any, label: String) -> Unit) {
        this.request = request
    }

    fun setOptions(options: JsonArray, labelKey: String, valueKey: String) {
        this.options = options
        this.valueKey = valueKey
        options.forEach {
            val label = it.asJsonObject.get(labelKey).asString
            val value = it.asJsonObject.get(valueKey).asString
            // In radio mode each item gets a callback that unselects every item
            val button = if (isRadio == true) {
                MultipleItem(context) {
                    container.children.forEach { (it as MultipleItem).unselect() }
                }
            } else {
                MultipleItem(context, null)
            }.apply {
                this.label = label
                this.value = value
                findViewById<TextView>(R.id.tx_title).text = label
            }
            // Width -1 is MATCH_PARENT; each row is 44 dp tall.
            LinearLayout.LayoutParams(-1, dpToPixelDefault(44f)).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }.let {
                container.addView(button, it)
            }
        }
    }

    fun setValue(value: String) {
        restValue = value
        // The child at each option's index is selected if its valueKey string equals any
        // comma-separated part, so "2,5" selects the rows valued "2" and "5"; rows already
        // selected are not cleared.
        options.forEachIndexed { index, element ->
            for (v in value.split(",")) {
                if (element.asJsonObject.get(valueKey).asString == v) {
                    (container.getChildAt(index) as MultipleItem).select()
                    break
                }
            }
        }
        // The callback therefore fires at once with the preset selection, and the dialog is
        // closed.
        onConfirm()
    }

    fun setTitle(title: String) {
        titleTx.text = title
    }
}
