/*
 * Fills the confirm dialog's layout for unbinding a car, given the dialog's root view. It wires
 * cancel to a handler that only dismisses the dialog, and confirm to one that dismisses it and
 * sends the unbind for the captured car. It then sets the title, body and button labels on
 * cancel_button, confirm_button, tx_title and tx_content.
 */
package app.transport.user;

import android.view.View;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.entity.BindCar;
import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnbindCarDialogHandler extends Lambda implements Function1 {
    /**
     * Car whose binding the confirm button removes; it is handed unchanged to
     * ConfirmUnbindCarHandler when the listeners are bound.
     */
    public final BindCar $car;
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        View cancelButton = it.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "it.findViewById<Button>(R.id.cancel_button)");
        app.util.CommonUtilKt.bindTouchListener(cancelButton, new CancelUnbindClickHandler(this.activity));
        View findViewById = it.findViewById(R.id.confirm_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "it.findViewById<Button>(R.id.confirm_button)");
        app.util.CommonUtilKt.bindTouchListener(findViewById, new ConfirmUnbindCarHandler(this.activity, this.$car));
        ((TextView) it.findViewById(R.id.cancel_button)).setText("取消");
        ((TextView) it.findViewById(R.id.confirm_button)).setText("确认解除");
        ((TextView) it.findViewById(R.id.tx_title)).setText("解除车辆绑定");
        ((TextView) it.findViewById(R.id.tx_content)).setText("请确认是否解除车辆绑定");
        return Unit.INSTANCE;
    }

    public UnbindCarDialogHandler(EditUserActivity activity, BindCar car) {
        super(1);
        this.activity = activity;
        this.$car = car;
    }
}
