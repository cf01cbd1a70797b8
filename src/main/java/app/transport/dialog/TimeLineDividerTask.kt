package app.transport.dialog

import android.view.View
import android.widget.RelativeLayout
import app.util.dpToPixelDefault
import com.company.transport.R
import com.company.transport.component.HorizontalTimeLine

/** Draws the line behind the steps of a [HorizontalTimeLine] once they are laid out. */
class TimeLineDividerTask(private val timeLine: HorizontalTimeLine) : Runnable {
    override fun run() {
        val container = timeLine.findViewById<RelativeLayout>(R.id.ly_container)
        container.findViewWithTag<View>(TAG)?.let { container.removeView(it) }
        if (timeLine.count < 2) return
        val line = View(timeLine.context).apply {
            tag = TAG
            setBackgroundColor(timeLine.context.getColor(R.color.orange_1))
        }
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1f.dpToPixelDefault())
        val side = container.width / (timeLine.count * 2)
        params.leftMargin = side
        params.rightMargin = side
        params.topMargin = 8f.dpToPixelDefault()
        container.addView(line, 0, params)
    }

    companion object {
        const val TAG = "timeline-divider"
    }
}
