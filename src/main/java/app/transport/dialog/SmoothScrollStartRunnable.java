/*
 * Smoothly scrolls a picker column back to its top, then 50 ms later posts a ScrollToDateRunnable
 * on the owner's handler to select and record that column's first row.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothScrollStartRunnable implements Runnable {
    public final ScrollView scroller;
    public final DialogTimes owner;
    public final int position;

    @Override
    public final void run() {
        ScrollView scroller = this.scroller;
        DialogTimes owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(scroller, "$sy");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        scroller.smoothScrollTo(0, 0);
        // This class's position field is passed as the column step, with the row fixed at 0.
        owner.getHandler().postDelayed(new ScrollToDateRunnable(scroller, 0, owner, position), 50L);
    }

    public SmoothScrollStartRunnable(ScrollView scroller, DialogTimes owner, int position) {
        this.scroller = scroller;
        this.owner = owner;
        this.position = position;
    }
}
