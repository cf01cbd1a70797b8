/*
 * Gives a view a pressed look and runs request on release, but at most once per second. The time
 * of the last run is kept in the view's own tag, stored under the view's id as the key, and is
 * checked before any event is handled.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThrottledTouchListener implements View.OnTouchListener {
    public final Function1 request;

    // Like a pressed-state listener, but ignores touches within a second of the last run
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = this.request;
        Intrinsics.checkNotNullParameter(function1, "$request");
        Object tag = view.getTag(view.getId());
        // With a last run at 5000 ms, a touch at 5600 ms is 600 ms later and is rejected with
        // false, so the event is not consumed; a touch at 6200 ms is 1200 ms later and is handled.
        if ((tag == null ? null : Long.valueOf(Long.parseLong(tag.toString()))) != null && System.currentTimeMillis() - Long.parseLong(view.getTag(view.getId()).toString()) < ((long) 1000)) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1.0f);
                }
            } else {
                view.setAlpha(1.0f);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                function1.invoke(view);
                // The time is recorded after request returns, so the one-second window starts once
                // the request has finished.
                view.setTag(view.getId(), Long.valueOf(System.currentTimeMillis()));
            }
        } else {
            view.setAlpha(0.7f);
        }
        // Every event outside the one-second window is consumed, so the view's own touch handling
        // does not receive it.
        return true;
    }

    public ThrottledTouchListener(Function1 function1) {
        this.request = function1;
    }
}
