/*
 * Touch listener that posts a delayed Handler message when a touch ends, with the touched view as
 * the message object and the configured what code, so the Handler's own code decides what to do
 * with it.
 */
package app.transport.dialog;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTouchHandler implements View.OnTouchListener {
    public final Handler handler;
    public final int messageWhat;

    public DelayedTouchHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Handler handler = this.handler;
        int what = this.messageWhat;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // Only when the finger lifts is the touched view sent as the message object, 500 ms
        // later.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(what, view), 500);
        }
        // Returning false leaves the event unconsumed, so the view's normal click and scroll
        // handling still run.
        return false;
    }
}
