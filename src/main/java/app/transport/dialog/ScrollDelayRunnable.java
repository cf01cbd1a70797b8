/*
 * Smoothly scrolls a ScrollView to the top, then 50 ms later posts a WheelScrollRunnable with
 * position 0, passing offset as its column index.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollDelayRunnable implements Runnable {
    public final int offset;
    public final DialogMonth owner;
    public final ScrollView scroller;

    public ScrollDelayRunnable(ScrollView scroller, DialogMonth owner, int offset) {
        this.scroller = scroller;
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void run() {
        ScrollView scroller = this.scroller;
        DialogMonth owner = this.owner;
        int offset = this.offset;
        Intrinsics.checkNotNullParameter(scroller, "$sy");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        scroller.smoothScrollTo(0, 0);
        // With position 0, the follow-up reads row 0 of that column and, for columns 0 or 1,
        // refills the next one.
        owner.handler.postDelayed(new WheelScrollRunnable(scroller, 0, owner, offset), 50);
    }
}
