/*
 * Polls one column after a touch: it compares the recorded scroll offset with the view's current
 * one and posts a WheelScrollRunnable once they match.
 */
package app.transport.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ScrollView
import kotlin.jvm.internal.Ref

@SuppressLint("HandlerLeak")
class ScrollHandler(what: Int, private val lastScrollY: Ref.IntRef, private val dialog: DialogMonth, private val selectIndex: Ref.IntRef, private val column: Int): Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val view = msg.obj as View

        if (msg.what == -9983761) {
            // If no scroll change has arrived since the last check, the view is treated as stopped
            // and the selected row is handed to WheelScrollRunnable.
            if (lastScrollY.element == view.scrollY) {
                // 停止滚动
                dialog.handler.postDelayed(WheelScrollRunnable(view as ScrollView, selectIndex.element, dialog, column), 50)
            } else {
                // Still moving, so it checks again in 1 ms with the same view.
                val message = obtainMessage(-9983761, view)
                sendMessageDelayed(message, 1L)
            }
        }
    }
}
