/*
 * On each scroll, dims every TextView row in the container and blackens the row nearest the
 * offset, saving that index and the scroll Y in Ref holders shared with the creator.
 */
package app.transport.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.company.transport.R
import kotlin.jvm.internal.Ref

class ScrollColorListener(
    private val index: Ref.IntRef,
    private val owner: DialogMonth,
    private val container: ViewGroup,
    private val lastY: Ref.IntRef
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Row nearest to the current scroll offset
        index.element = ((owner.len / 2 + scrollY) / owner.len).toInt()
        var i = 0
        val count: Int = container.childCount
        while (i < count) {
            val view: View = container.getChildAt(i++)
            (view as TextView).setTextColor(owner.context.getColor(R.color.black_opacity))
        }
        // With len 100 and scrollY 160, index is (50+160)/100 = 2; past the last row, nothing is
        // highlighted.
        if (index.element < container.childCount) {
            (container.getChildAt(index.element) as TextView).setTextColor(
                owner.context.getColor(
                    R.color.black
                )
            )
        }
        lastY.element = scrollY
    }
}
