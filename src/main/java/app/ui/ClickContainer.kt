package app.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.ToastUtils
import app.util.dpToPixelDefault
import com.company.transport.R
import com.google.gson.JsonObject

/** A clickable row with a title (and the item it stands for); a click reaches its listener and marks the row chosen. */
class ClickContainer(context: Context) : LinearLayout(context) {
    @JvmField
    var listener: View.OnClickListener? = null
    var data: JsonObject? = null
    private val title = TextView(context)

    init {
        title.textSize = 14f
        title.setTextColor(context.getColor(R.color.black))
        title.setPadding(16f.dpToPixelDefault(), 12f.dpToPixelDefault(), 16f.dpToPixelDefault(), 12f.dpToPixelDefault())
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        super.setOnClickListener(ClickDelegateListener(this))
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        listener = l
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /** Shows the item's name and keeps the item. */
    fun setTitle(item: JsonObject) {
        data = item
        title.text = ToastUtils.getString(item, "name")
    }

    fun getTitle(): String = title.text.toString()

    /** Marks this row as the chosen one. */
    fun notifyClicked() {
        isSelected = true
        title.setTextColor(context.getColor(R.color.blue))
        index++
    }

    companion object {
        /** How many rows have been chosen. */
        @JvmField
        var index = 0
    }
}
