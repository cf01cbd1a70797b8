/*
 * Smoothly scrolls a ScrollView so that the owner's current index is in view; the target y is
 * index times len, truncated to an int.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollFractionRunnable implements Runnable {
    public final DialogSelect owner;
    public final ScrollView scroller;

    public ScrollFractionRunnable(ScrollView scroller, DialogSelect owner) {
        this.scroller = scroller;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScrollView scroller = this.scroller;
        DialogSelect owner = this.owner;
        Intrinsics.checkNotNullParameter(scroller, "$scroller");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Example: index 3 with len 40.5 gives 121.5, cast down to 121.
        scroller.smoothScrollTo(0, (int) (((float) owner.index) * owner.len));
    }
}
