/*
 * Tracks a picker column's scrolling: it marks the row nearest the scroll offset in the picker's
 * index, shows only that row in full black, and records the offset in lastY.
 */
package app.transport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.company.transport.R
import kotlin.jvm.internal.Ref

class ScrollChangeListener(private val picker: DialogSelect, private val context: Context, private val lastY: Ref.IntRef): View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Item nearest to the current scroll position
        picker.index = ((picker.len / 2 + scrollY) / picker.len).toInt()

        for (i in 0 until picker.container.childCount) {
            (picker.container.getChildAt(i) as TextView).setTextColor(context.getColor(R.color.black_opacity))
        }
        // Overscrolling past the last row can give an index beyond the last child, so no row is
        // highlighted then.
        if (picker.index < picker.container.childCount) {
            (picker.container.getChildAt(picker.index) as TextView).setTextColor(context.getColor(R.color.black))
        }
        lastY.element = scrollY
    }
}
