/*
 * Highlights the picker row nearest the scroll offset. On each scroll change it stores that row's
 * index in indexRef, greys every TextView child, turns the row at that index black and records the
 * offset in lastYRef.
 */
package app.transport.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.company.transport.R
import kotlin.jvm.internal.Ref

class ScrollHighlightListener(
    private val indexRef: Ref.IntRef,
    private val owner: DialogTimes,
    private val container: ViewGroup,
    private val lastYRef: Ref.IntRef
) : View.OnScrollChangeListener {
    /**
     * With len 40 and scrollY 50, (20 + 50) / 40 = 1.75 truncates to row 1, so the highlight moves
     * to the next row halfway between offsets.
     */
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Row nearest to the current scroll offset
        indexRef.element = ((owner.len / 2 + scrollY) / owner.len).toInt()
        if (container.childCount > 0) for (index in 0 until container.childCount) {
            val childView = container.getChildAt(index) as TextView
            childView.setTextColor(owner.context.getColor(R.color.black_opacity))
        }
        // This guard skips the highlight when an over-scroll gives an index past the last child.
        if (indexRef.element < container.childCount) container.getChildAt(indexRef.element).let {
            (it as TextView).setTextColor(owner.context.getColor(R.color.black))
        }
        lastYRef.element = scrollY
    }
}
