package transport.product;

import android.content.Intent;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.transport.product.SourceConfirmActivity;
import com.company.transport.product.SourceSuccessActivity;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "msg", ""})
public final class ConfirmResultHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final SourceConfirmActivity activity;

    public ConfirmResultHandler(SourceConfirmActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (code == 200) {
            Intent intent = new Intent(activity, SourceSuccessActivity.class);
            intent.putExtra("data", activity.getData().toString());
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, msg, activity.handler);
        }
        return Unit.INSTANCE;
    }
}
