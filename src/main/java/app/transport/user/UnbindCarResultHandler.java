/*
 * On a true unbind result, reloads the user through searchUser so the screen stays open and
 * refreshed, then shows a fixed success toast. False does nothing.
 */
package app.transport.user;

import app.ui.util.ToastUtils;

import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnbindCarResultHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        if ((Boolean) it) {
            this.activity.searchUser();
            ToastUtils.showToast(this.activity, "成功解绑车辆", this.activity.handler);
        }
        return Unit.INSTANCE;
    }

    public UnbindCarResultHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
