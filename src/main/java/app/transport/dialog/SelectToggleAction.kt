/*
 * Click handler for a BankSelectItem: it runs the item's callback first, then shows the icon for
 * the new state and flips the select flag.
 */
package app.transport.dialog

import android.view.View
import com.company.core.component.Touchable
import com.company.transport.R

class SelectToggleAction(private val selectView: BankSelectItem) : (View) -> Unit {
    override fun invoke(view: View) {
        selectView.callback?.invoke()
        selectView.findViewById<Touchable>(R.id.bn_select).setIcon(if (selectView.select) R.drawable.select else R.drawable.selected)
        selectView.select = !selectView.select
    }
}
