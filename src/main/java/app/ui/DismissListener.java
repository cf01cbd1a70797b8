/*
 * Runs the stored action each time a dialog it is attached to is dismissed; the dialog itself is
 * not passed on.
 */
package app.ui;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Function0 action;

    public DismissListener(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.action.invoke();
    }
}
