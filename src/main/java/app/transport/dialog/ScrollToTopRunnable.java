/*
 * Instantly resets the captured ScrollView to offset 0,0, with no smooth animation, each time it
 * is run.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final ScrollView scroll;

    public ScrollToTopRunnable(ScrollView scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ScrollView scroll = this.scroll;
        Intrinsics.checkNotNullParameter(scroll, "$scroll");
        scroll.scrollTo(0, 0);
    }
}
