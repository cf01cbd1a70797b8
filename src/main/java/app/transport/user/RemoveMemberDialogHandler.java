/*
 * Fills the confirm dialog's layout for removing a member, given the dialog's root view. It wires
 * cancel to a handler that only dismisses the dialog, and confirm to one that dismisses it and
 * starts the removal. It then sets the title, body and button labels, so the root must contain
 * cancel_button, confirm_button, tx_title and tx_content.
 */
package app.transport.user;

import android.view.View;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveMemberDialogHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        View cancelButton = it.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "it.findViewById<Button>(R.id.cancel_button)");
        app.util.CommonUtilKt.bindTouchListener(cancelButton, new CancelDialogClickHandler(this.activity));
        View findViewById = it.findViewById(R.id.confirm_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "it.findViewById<Button>(R.id.confirm_button)");
        // The unbind-car prompt handler fills these same view ids with its own listeners and
        // texts.
        app.util.CommonUtilKt.bindTouchListener(findViewById, new ConfirmRemoveMemberHandler(this.activity));
        ((TextView) it.findViewById(R.id.cancel_button)).setText("取消");
        ((TextView) it.findViewById(R.id.confirm_button)).setText("确认移除");
        ((TextView) it.findViewById(R.id.tx_title)).setText("移除人员");
        ((TextView) it.findViewById(R.id.tx_content)).setText("请确认是否移除该人员");
        return Unit.INSTANCE;
    }

    public RemoveMemberDialogHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
