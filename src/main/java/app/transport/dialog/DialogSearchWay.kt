package app.transport.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.binding.FieldBinding
import app.ui.BottomDialog
import app.ui.util.SharedPreferencesUtils
import app.util.bindTouchListener
import com.company.transport.R

/**
 * The route search's history (搜索历史): the routes searched last, one line each in
 * [history_container]; a tap on one goes to the bottom dialog's item listener.
 */
class DialogSearchWay(activity: Activity) {
    @JvmField
    val context: Context = activity

    @JvmField
    val bottomDialog = BottomDialog(activity, R.layout.dialog_search_way)

    @JvmField
    val prefs: Lazy<SharedPreferencesUtils> = lazy { SharedPreferencesUtils(activity) }

    /** The history section, hidden while there is no history. */
    @FieldBinding
    @JvmField
    var ly_history: LinearLayout? = null

    @FieldBinding
    @JvmField
    var history_container: LinearLayout? = null

    /** Binds the history lines to the dialog's item listener and the cancel button to closing. */
    fun setupViews() {
        val container = history_container ?: return
        for (i in 0 until container.childCount) {
            container.getChildAt(i).bindTouchListener { line -> bottomDialog.itemClickListener?.invoke(line) }
        }
        bottomDialog.contentView.findViewById<View>(R.id.cancel_button).bindTouchListener { bottomDialog.close() }
    }

    fun show() = bottomDialog.show()
}
