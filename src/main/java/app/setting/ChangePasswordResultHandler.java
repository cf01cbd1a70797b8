package app.setting;

import com.company.transport.setting.ChangePasswordActivity;

import app.binding.BindingActivity;
import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"},
        d2 = {"<anonymous>", "", "code", "", "msg", ""},
        xi = 48
)
public final class ChangePasswordResultHandler extends Lambda implements Function2 {

    public final ChangePasswordActivity activity;

    public ChangePasswordResultHandler(ChangePasswordActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object rawCode, Object rawMsg) {
        int code = ((Number) rawCode).intValue();
        String msg = (String) rawMsg;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (code == 200) {
            BindingActivity activity = this.activity;
            ToastUtils.showToast(activity, "密码修改成功", activity.handler);
            this.activity.finish();
        } else {
            BindingActivity activity = this.activity;
            ToastUtils.showToast(activity, msg, activity.handler);
        }
        return Unit.INSTANCE;
    }
}
