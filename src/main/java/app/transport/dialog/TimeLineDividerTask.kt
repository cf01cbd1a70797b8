package app.transport.dialog

import android.view.View
import android.widget.RelativeLayout
import app.util.dpToPixelDefault
import com.company.transport.R
import com.company.transport.component.HorizontalTimeLine

/**
 * Draws the lines between the dots of [timeLine] (run with post, once its items are measured):
 * blue up to the last step reached, grey after it.
 */
class TimeLineDividerTask(private val timeLine: HorizontalTimeLine) : Runnable {
    override fun run() {
        val container = timeLine.findViewById<RelativeLayout>(R.id.ly_container)
        val steps = (0 until container.childCount).map { container.getChildAt(it) }.filter { it.tag != LINE }
        val width = HorizontalTimeLine.ITEM_WIDTH.dpToPixelDefault()
        // Half a step in from each dot: the line runs between the centres of two neighbours.
        for (i in 1 until steps.size) {
            val line = View(timeLine.context).apply {
                tag = LINE
                setBackgroundResource(R.drawable.bk_timeline_line)
                isSelected = i <= timeLine.selectedIndex
            }
            container.addView(line, 0, RelativeLayout.LayoutParams(width - 14f.dpToPixelDefault(), 2f.dpToPixelDefault()).apply {
                leftMargin = width * (i - 1) + width / 2 + 7f.dpToPixelDefault()
                topMargin = 4f.dpToPixelDefault()
            })
        }
    }

    companion object {
        const val LINE = "line"
    }
}
