/*
 * Touch handler for the province screen's letter index. On each move it turns the finger's y
 * offset into a slot index and scrolls to the stored offset of the letter in that slot. It then
 * resets every letter to gray and highlights the touched one. The scroll view is looked up once
 * per move, and every event is consumed.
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
import com.company.transport.city.ProvinceActivity

class ProvinceLetterTouchListener(private val activity: ProvinceActivity) : View.OnTouchListener {
    override fun onTouch(view: View, touchEvent: MotionEvent): Boolean {
        return when (touchEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                val pivotHeight = dpToPixelDefault(22f)
                // Slots are 22dp tall. If that converts to 66px, a y of 200 gives 3. Truncation
                // toward zero maps a slightly negative y to slot 0.
                val touchPosition = (touchEvent.y / pivotHeight).toInt()
                var tempPosition = 0
                val destination = activity.findViewById<ScrollView>(R.id.ly_scroll)
                // 快速滚动效果
                for (letter in activity.viewModel.useLetters.keys) {
                    if (tempPosition == touchPosition) {
                        destination.scrollTo(0, activity.viewModel.useLetters[letter]!!)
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
                if(touchPosition < activity.findViewById<LinearLayout>(R.id.ly_letters).childCount && touchPosition >= 2){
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
