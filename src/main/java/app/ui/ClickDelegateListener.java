/*
 * Forwards a click to the owner's listener and then calls the owner's notifyClicked. With no
 * listener set, nothing runs at all.
 */
package app.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDelegateListener implements View.OnClickListener {
    public final ClickContainer owner;

    @Override
    public final void onClick(View view) {
        ClickContainer clickContainer = this.owner;
        int i = ClickContainer.index;
        Intrinsics.checkNotNullParameter(clickContainer, "this$0");
        View.OnClickListener onClickListener = clickContainer.listener;
        // notifyClicked runs only after a set listener has handled the click.
        if (onClickListener != null) {
            onClickListener.onClick(view);
            clickContainer.notifyClicked();
        }
    }

    public ClickDelegateListener(ClickContainer clickContainer) {
        this.owner = clickContainer;
    }
}
