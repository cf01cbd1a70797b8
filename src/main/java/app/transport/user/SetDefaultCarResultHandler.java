/*
 * On a true result, reloads the user through searchUser and then toasts. Unlike the save and
 * remove handlers, it keeps the edit-user activity open; false does nothing.
 */
package app.transport.user;

import app.ui.util.ToastUtils;

import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetDefaultCarResultHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        if ((Boolean) it) {
            this.activity.searchUser();
            ToastUtils.showToast(this.activity, "成功设置默认车辆", this.activity.handler);
        }
        return Unit.INSTANCE;
    }

    public SetDefaultCarResultHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
