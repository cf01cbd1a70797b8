/*
 * Dismisses the edit-user activity's confirm dialog when the unbind-car prompt's cancel button
 * fires, without sending any request.
 */
package app.transport.user;

import android.view.View;

import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelUnbindClickHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        // A null view fails this check with an exception before the dialog is touched.
        Intrinsics.checkNotNullParameter((View) it, "it");
        this.activity.getConfirmDialog().dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CancelUnbindClickHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
