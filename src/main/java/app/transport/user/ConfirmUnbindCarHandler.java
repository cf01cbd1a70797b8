/*
 * Handles the confirm button of the unbind-car prompt. It dismisses the dialog, reads the user id
 * from the activity's intent and the transportation id from the car given at construction, then
 * launches a coroutine in the view model's scope that performs the unbind. The outcome goes to a
 * result handler that reloads the user on success.
 */
package app.transport.user;

import android.view.View;

import com.company.transport.entity.BindCar;
import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmUnbindCarHandler extends Lambda implements Function1 {
    /**
     * Car chosen when the prompt was built; only its transportation id is used here.
     */
    public final BindCar $car;
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        this.activity.getConfirmDialog().dialog.dismiss();
        // An absent "userId" extra defaults to 0, which is still sent with the unbind request.
        long userId = this.activity.getIntent().getLongExtra("userId", 0);
        EditUserModel model = this.activity.getEditUserModel();
        long transportationId = this.$car.getTransportationId();
        EditUserActivity context = this.activity;
        UnbindCarResultHandler callback = new UnbindCarResultHandler(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // runs the unbind request in the view model's coroutine scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> RemoveCarCoroutineKt.removeCarCoroutine(model, userId, transportationId, context, callback, continuation));
        return Unit.INSTANCE;
    }

    public ConfirmUnbindCarHandler(EditUserActivity activity, BindCar car) {
        super(1);
        this.activity = activity;
        this.$car = car;
    }
}
