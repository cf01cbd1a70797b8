/*
 * Builds a full-screen, top-aligned Dialog around a layout inflated from layoutId and keeps that
 * inflated view for later lookups. The init block attaches the view, sizes it to the display and
 * wires the optional dismiss callback. Callers then fill the view through initText, usually via
 * show or withView. initText sets the button texts and makes each button run its action and then
 * dismiss. The data field is a free slot for anything the caller wants to carry along with the
 * dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.transport.R

/**
 * 自定义Dialog
 */
class ConfirmDialog @JvmOverloads constructor(context: Context, layoutId: Int, touchClose: Boolean = true, dismiss: (() -> Unit)? = null) {
    //Dialog窗口
    @JvmField
    val dialog = Dialog(context, R.style.ConfirmDialog)
    //Dialog视图
    private val view = LayoutInflater.from(context).inflate(layoutId, null)
    //传递数据
    var data: Any? = null

    init {
        dialog.setContentView(view)
        // The view was inflated with a null root, so it only has layout params once setContentView
        // has added it; reading them before that call would fail the cast.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Stretches the view over the whole display, e.g. a 1080x2340 screen gives params of 1080
        // by 2340 pixels.
        params.width = context.resources.displayMetrics.widthPixels
        params.height = context.resources.displayMetrics.heightPixels
        params.topMargin = 0
        view.layoutParams = params

        //点击空白处是否关闭
        dialog.setCanceledOnTouchOutside(touchClose)
        //设置窗口Gravity
        dialog.window?.setGravity(Gravity.TOP)
        //关闭窗口监听
        dismiss?.let {
            dialog.setOnDismissListener(DismissListener(it))
        }
    }

    fun getDialog(): Dialog = dialog

    // Source manage rows: the confirm button runs [onConfirm], then closes the dialog.
    fun setOnConfirm(onConfirm: () -> Unit) {
        view.findViewById<TextView>(R.id.confirm_button).bindTouchListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    /**
     * 视图调整需要的处理
     */
    fun withView(request: (v: View) -> Unit) {
        request(view)
    }

    /**
     * 初始化视图文本
     */
    fun initText(
        view: View,
        title: String,
        content: CharSequence,
        cancelText: String,
        confirmText: String,
        onConfirm: () -> Unit = EmptyAction.INSTANCE as () -> Unit,
        onCancel: () -> Unit = EmptyActionTwo.INSTANCE as () -> Unit
    ) {
        view.findViewById<TextView>(R.id.cancel_button).apply {
            text = cancelText
        }
        view.findViewById<TextView>(R.id.confirm_button).apply {
            text = confirmText
        }
        view.findViewById<TextView>(R.id.tx_title).text = title
        view.findViewById<TextView>(R.id.tx_content).text = content
        // Each action runs before dismiss, so a dismiss listener set in the constructor fires only
        // after the action's effects.
        view.findViewById<TextView>(R.id.confirm_button).bindTouchListener {
            onConfirm()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.cancel_button).bindTouchListener {
            onCancel()
            dialog.dismiss()
        }
        // Both branches set visibility and margin, so a reused dialog is restored each time; e.g.
        // cancelText "" hides cancel and gives confirm a margin of 0, while "Cancel" shows the
        // cancel button with an 8dp gap before confirm.
        if (cancelText == "") {
            view.findViewById<TextView>(R.id.cancel_button).visibility = View.GONE
            view.findViewById<TextView>(R.id.confirm_button).apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.leftMargin = 0
            }
        } else {
            view.findViewById<TextView>(R.id.cancel_button).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.confirm_button).apply {
                val params = layoutParams as LinearLayout.LayoutParams
                params.leftMargin = 8f.dpToPixelDefault()
            }
        }
    }

    // publish form: the names SourcePublishActivity and its steps use
    fun setListener(request: (v: View) -> Unit) = withView(request)

    /** Sets the texts and actions of the dialog's [view] (it opens with [dialog].show()). */
    fun show(view: View?, title: String, content: CharSequence, cancelText: String, confirmText: String,
             onConfirm: () -> Unit, onCancel: () -> Unit) = withView { initText(it, title, content, cancelText, confirmText, onConfirm, onCancel) }
}
