/*
 * Touch handler for the city screen's letter index. On each move it turns the finger's y offset
 * into a slot index, scrolls the list to the stored offset of the letter in that slot, and
 * highlights the matching letter view. All letters are reset to gray first, so at most one stays
 * highlighted. Every event is consumed, not only moves.
 */
package app.city

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import app.util.dpToPixelDefault
import com.company.transport.R
import com.company.transport.city.CityActivity

class CityLetterTouchListener(private val activity: CityActivity) : View.OnTouchListener {
    override fun onTouch(view: View, touchEvent: MotionEvent): Boolean {
        return when (touchEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                val pivotHeight = dpToPixelDefault(22f)
                // Slots are 22dp tall. If that converts to 66px, a y of 140 gives 2, the third
                // slot. toInt truncates toward zero, so a y just above the column, such as -10,
                // still gives 0.
                val touchPosition = (touchEvent.y / pivotHeight).toInt()
                var tempPosition = 0

                // 快速滚动效果
                for (letter in activity.viewModel.useLetters.keys) {
                    if (tempPosition == touchPosition) {
                        activity.findViewById<ScrollView>(R.id.ly_scroll).scrollTo(0, activity.viewModel.useLetters[letter]!!)
                        break
                    }
                    tempPosition += 1
                }

                // 字母列选中重置效果
                activity.findViewById<LinearLayout>(R.id.ly_letters).children.forEach {
                    val textView = it as TextView
                    textView.setBackgroundResource(0)
                    textView.setTextColor(activity.getColor(R.color.gray_0))
                }

                // 字母列选中效果
                if(touchPosition >= 0 && touchPosition < activity.findViewById<LinearLayout>(R.id.ly_letters).childCount){
                    val currentMarkView = activity.findViewById<LinearLayout>(R.id.ly_letters)
                        .getChildAt(touchPosition) as TextView
                    currentMarkView.setBackgroundResource(R.drawable.bk_blue_circle)
                    currentMarkView.setTextColor(activity.getColor(R.color.white))
                }

                return true
            }
            else -> true
        }
    }
}
