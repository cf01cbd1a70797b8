/*
 * On a true save result, shows a fixed success toast through the activity's handler and closes the
 * edit-user activity. On false the screen stays open with no message.
 */
package app.transport.user;

import app.ui.util.ToastUtils;

import com.company.transport.user.EditUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveUserResultHandler extends Lambda implements Function1 {
    public final EditUserActivity activity;

    @Override
    public Object invoke(Object it) {
        if ((Boolean) it) {
            ToastUtils.showToast(this.activity, "用户信息保存成功", this.activity.handler);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public SaveUserResultHandler(EditUserActivity activity) {
        super(1);
        this.activity = activity;
    }
}
