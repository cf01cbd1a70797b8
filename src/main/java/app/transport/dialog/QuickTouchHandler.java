/*
 * Touch listener that, on ACTION_UP, sends the touched view as the message object with the
 * configured what code to the Handler, only 5 ms later.
 */
package app.transport.dialog;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class QuickTouchHandler implements View.OnTouchListener {
    public final Handler handler;
    public final int messageWhat;

    public QuickTouchHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Handler handler = this.handler;
        int what = this.messageWhat;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(what, view), 5);
        }
        // False keeps the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
