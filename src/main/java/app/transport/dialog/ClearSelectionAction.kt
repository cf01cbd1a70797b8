/*
 * Resets every row in the owner's container to unselected, putting each row's select button back
 * to the plain select icon.
 */
package app.transport.dialog

import androidx.core.view.children
import com.company.core.component.Touchable
import com.company.transport.R

class ClearSelectionAction(private val owner: DialogBank) : () -> Unit {
    override fun invoke() {
        owner.container.children.forEach {
            val selectView = it as BankSelectItem
            selectView.findViewById<Touchable>(R.id.bn_select).setIcon(R.drawable.select)
            selectView.select = false
        }
    }
}
