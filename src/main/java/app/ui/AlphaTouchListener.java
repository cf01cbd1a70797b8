/*
 * Gives a view a pressed look through a touch listener. A down dims the view to alpha 0.7, an up
 * restores 1.0 and then calls request with the view, and a cancel restores 1.0 only.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlphaTouchListener implements View.OnTouchListener {
    public final Function1 request;

    public AlphaTouchListener(Function1 function1) {
        this.request = function1;
    }

    // Dims the view while pressed and runs the request on release
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = this.request;
        // Fails with an exception if no request was given, before any event is handled.
        Intrinsics.checkNotNullParameter(function1, "$request");
        // Move events match no branch, so alpha stays as it is while the finger moves.
        int action = motionEvent.getAction();
        // A cancel restores full alpha without running the request.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1.0f);
                }
            } else {
                view.setAlpha(1.0f);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                function1.invoke(view);
            }
        } else {
            view.setAlpha(0.7f);
        }
        // Every event is consumed, including moves, so the view's own touch handling never sees
        // this gesture.
        return true;
    }
}
