package app.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.company.transport.R

/** A dialog that slides up from the bottom of the screen, full width, with the given layout. */
class BottomDialog(context: Context, layoutId: Int) {
    @JvmField
    val dialog = Dialog(context, R.style.ConfirmDialog)

    @JvmField
    val contentView: View = LayoutInflater.from(context).inflate(layoutId, null)

    init {
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Hands the content view to [request] to fill and bind it. */
    fun withView(request: (View) -> Unit) {
        request(contentView)
    }

    fun show() = dialog.show()

    fun close() = dialog.dismiss()

    // search history: what a tap on one of the dialog's items runs
    @JvmField
    var itemClickListener: ((View) -> Unit)? = null

    fun setItemClickListener(listener: (View) -> Unit) {
        itemClickListener = listener
    }
}
