/*
 * Handles the confirm button of the remove-member prompt. It dismisses the dialog, then launches a
 * coroutine in the edit-user view model's scope that runs the removal for the user id passed to
 * the activity. The coroutine reports through a result handler that toasts and closes the activity
 * on success.
 */
package app.transport.user;

import android.view.View;

import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmRemoveMemberHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        this.activity.getConfirmDialog().dialog.dismiss();
        // A missing "userId" extra yields 0, and that 0 is still passed to the removal job.
        long userId = this.activity.getIntent().getLongExtra("userId", 0);
        EditUserModel model = this.activity.getEditUserModel();
        EditUserActivity context = this.activity;
        // Receives the job's Boolean outcome; only true leads to the toast and finish.
        RemoveMemberResultHandler callback = new RemoveMemberResultHandler(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // runs the removal request in the view model's coroutine scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new RemoveUserJob(model, userId, context, callback).run(continuation));
        return Unit.INSTANCE;
    }

    public ConfirmRemoveMemberHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
