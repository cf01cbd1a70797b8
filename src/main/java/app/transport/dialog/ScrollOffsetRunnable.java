/*
 * Jumps the owner's scroll view, with no animation, to index times len, the same target the
 * smooth-scrolling runnable uses.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetRunnable implements Runnable {
    public final DialogSelect owner;

    public ScrollOffsetRunnable(DialogSelect owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogSelect owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ScrollView scroll = owner.scroll;
        // If the late-initialised scroll view was never assigned, Kotlin's uninitialised-property
        // exception is thrown instead.
        if (scroll != null) {
            scroll.scrollTo(0, (int) (((float) owner.index) * owner.len));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scroll");
            throw null;
        }
    }
}
