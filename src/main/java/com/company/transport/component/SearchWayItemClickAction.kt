package com.company.transport.component

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.transport.dialog.DialogSearchWay
import com.company.transport.R

/**
 * A tap on a route of the search history ("江苏省 南京市→上海市 上海市"): the route goes back into
 * the screen's from and to fields, and the dialog closes.
 */
class SearchWayItemClickAction(private val dialog: DialogSearchWay) : (View) -> Unit {
    override fun invoke(line: View) {
        val route = textOf(line).split(SEPARATOR)
        if (route.size == 2) {
            val activity = dialog.context as Activity
            activity.findViewById<TextView>(R.id.tx_from).text = route[0].trim().replace(" ", ",")
            activity.findViewById<TextView>(R.id.tx_to).text = route[1].trim().replace(" ", ",")
        }
        dialog.bottomDialog.close()
    }

    /** The first non-empty text in the line. */
    private fun textOf(view: View): String {
        if (view is TextView && view.text.isNotEmpty()) return view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            val text = textOf(view.getChildAt(i))
            if (text.isNotEmpty()) return text
        }
        return ""
    }

    companion object {
        /** Between the from and the to of a route in the history. */
        const val SEPARATOR = "→"
    }
}
