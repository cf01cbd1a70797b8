/*
 * Snaps the held ScrollView back to its top-left origin without animation whenever the runnable
 * runs.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollResetRunnable implements Runnable {
    public final ScrollView scroller;

    @Override
    public final void run() {
        ScrollView scroller = this.scroller;
        // A null scroller fails here before any scrolling.
        Intrinsics.checkNotNullParameter(scroller, "$scroll");
        scroller.scrollTo(0, 0);
    }

    public ScrollResetRunnable(ScrollView scroller) {
        this.scroller = scroller;
    }
}
