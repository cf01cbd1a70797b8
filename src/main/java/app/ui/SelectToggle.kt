/*
 * Serves as a click handler for a SelectButton: a pending callback runs once and is cleared
 * instead of toggling, otherwise the icon and the select flag flip together.
 */
package app.ui

import android.view.View
import com.company.core.component.Touchable
import com.company.transport.R

/**
 * 切换选择
 */
class SelectToggle(private val selectButton: SelectButton) : (View) -> Unit {
    override fun invoke(view: View) {
        if (selectButton.callback != null) {
            selectButton.callback!!()
            selectButton.clearCallback()
        } else {
            (selectButton.findViewById<View>(R.id.bn_select) as Touchable).setIcon(
                    if (selectButton.select) {
                        R.drawable.select
                    } else {
                        R.drawable.selected
                    }
            )
            selectButton.select = !selectButton.select
        }
    }
}
