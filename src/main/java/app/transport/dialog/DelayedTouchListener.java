/*
 * Schedules a Handler message when a touch on a view ends, carrying the view as the message
 * object, and leaves the event unconsumed.
 */
package app.transport.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTouchListener implements View.OnTouchListener {
    public final Handler handler;
    public final int what;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Handler handler = this.handler;
        int what = this.what;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Message msg = handler.obtainMessage(what, v);
            // Delivery happens 500 ms after the finger lifts; other actions such as down or move
            // send nothing.
            handler.sendMessageDelayed(msg, 500L);
        }
        return false;
    }

    public DelayedTouchListener(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }
}
