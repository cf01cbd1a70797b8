package app.message;

import app.ui.util.ToastUtils;

import com.company.transport.message.MessageAppealMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n", d2 = {"<anonymous>", "", "code", "", "msg", ""}, mv = {1, 5, 1}, xi = 48)
public final class AppraiseCallback extends Lambda implements Function2 {

    public final MessageAppealMoreActivity activity;

    public AppraiseCallback(MessageAppealMoreActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        invoke(((Number) param1).intValue(), (String) param2);
        return Unit.INSTANCE;
    }

    private void invoke(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (code == 200) {
            ToastUtils.showToast(this.activity, "评价成功");
            this.activity.refreshContent();
            return;
        }
        ToastUtils.showToast(this.activity, msg);
    }
}
