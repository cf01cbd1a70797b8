package h.e.c.pickup

import android.content.Context
import android.widget.LinearLayout
import app.binding.FieldBinding
import app.ui.BottomDialog
import com.google.gson.JsonObject

/** 联系提货人: the people of one pickup ([data], the pickup detail) in a bottom list; tapping one dials his phone. */
class PickupDialog(@JvmField val context: Context, @JvmField val data: JsonObject) {
    lateinit var bottomDialog: BottomDialog

    /** The list of people (bound from dialog_pickup). */
    @FieldBinding
    lateinit var layout: LinearLayout
}
