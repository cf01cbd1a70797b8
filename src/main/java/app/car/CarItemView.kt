package app.car

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.bindTouchListener
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * One vehicle category card of the category dialog: picture, name and a tick. A tap toggles it
 * (SelectToggleListener) and tells [callback]; [refresh] redraws it from the "select" flag of its
 * entry in [map].
 */
class CarItemView(context: Context) : LinearLayout(context) {

    /** Told of each toggle: the card's [index] in its category and whether it is now selected. */
    interface OnSelectionChangeListener {
        fun onSelectionChanged(position: Int, isSelected: Boolean)
    }

    /** The dialog's categories: name → its cards' entries. */
    var map = LinkedHashMap<String, JsonArray>()

    /** The category this card belongs to. */
    var name = ""

    /** The position of this card's entry in its category. */
    var index = 0

    var data = JsonObject()

    var select = false

    lateinit var callback: OnSelectionChangeListener

    init {
        LayoutInflater.from(context).inflate(R.layout.item_car_category, this, true)
        findViewById<LinearLayout>(R.id.layout).bindTouchListener { SelectToggleListener(this).invoke(it) }
    }

    /** Redraws the card from its entry's "select" flag (entries without it are unselected). */
    fun refresh() {
        val entry = map[name]?.get(index)?.asJsonObject ?: data
        select = entry.has("select") && entry["select"].asBoolean
        findViewById<LinearLayout>(R.id.layout)
            .setBackgroundResource(if (select) R.drawable.bk_blue_corner_solid else R.drawable.bk_gray_corner_solid)
        findViewById<ImageView>(R.id.selected).setBackgroundResource(if (select) R.drawable.br_select else R.drawable.br_unselect)
    }
}
