/*
 * Polls a scroll view through the owner's handler with message code -9983761. Once the scroll
 * offset equals the value in indexRef, it posts a ScrollFractionRunnable after 50 ms; otherwise it
 * re-sends the message after 1 ms.
 */
package app.transport.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ScrollView
import kotlin.jvm.internal.Ref

@SuppressLint("HandlerLeak")
class ScrollCheckHandler(position: Int, private val indexRef: Ref.IntRef, private val owner: DialogSelect) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // The else binds to the inner if, so a re-send happens only for code -9983761.
        val scrollView = msg.obj as View
        // Keeps polling until the scroll position stops changing
        if (msg.what == -9983761) if (indexRef.element == scrollView.scrollY) owner.handler.postDelayed(ScrollFractionRunnable(scrollView as ScrollView,owner),50)
        else owner.handler.sendMessageDelayed(owner.handler.obtainMessage(-9983761, scrollView), 1)
    }
}
