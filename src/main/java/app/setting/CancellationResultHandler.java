package app.setting;

import com.company.transport.setting.CancellationActivity;

import app.binding.BindingActivity;
import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"},
        d2 = {"<anonymous>", "", "it", ""},
        xi = 48
)
public final class CancellationResultHandler extends Lambda implements Function1 {

    public final CancellationActivity activity;

    public CancellationResultHandler(CancellationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        if (((Number) it).intValue() == 200) {
            BindingActivity activity = this.activity;
            ToastUtils.showToast(activity, "\u6ce8\u9500\u8d26\u53f7\u7533\u8bf7\u6210\u529f", activity.handler);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
