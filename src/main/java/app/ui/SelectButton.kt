package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.component.Touchable
import com.company.transport.R

/** A tick box: each tap flips [select] and its icon, unless a one-time [callback] is waiting to take the tap. */
class SelectButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var callback: (() -> Unit)? = null
    var select = false

    init {
        val button = Touchable(context, null)
        button.id = R.id.bn_select
        addView(button, LayoutParams(20f.dpToPixelDefault(), 20f.dpToPixelDefault()))
        button.setIcon(R.drawable.select)
        bindTouchListener(SelectToggle(this))
    }

    fun clearCallback() {
        callback = null
    }
}
