package app.freight.ui;

import android.content.Intent;

import com.company.transport.freight.FreightSuccessActivity;
import com.company.transport.freight.SourceInviteActivity;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

@Metadata(d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n", d2 = {"<anonymous>",
        "", "code", "", "msg", ""}, mv = {1, 5, 1}, xi = 48)
public final class SourceInviteResultCallback extends Lambda implements Function2 {
    public final SourceInviteActivity activity;

    public SourceInviteResultCallback(SourceInviteActivity sourceInviteActivity) {
        super(2);
        this.activity = sourceInviteActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = ((Number) obj).intValue();
        String msg = (String) obj2;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (code == 200) {
            Intent intent = new Intent(this.activity, FreightSuccessActivity.class);
            Objects.requireNonNull(this.activity);
            intent.putExtra("data", this.activity.transportVo.toString());
            this.activity.startActivity(intent);
            this.activity.finish();
            return Unit.INSTANCE;
        }
        ToastUtils.showToast(this.activity, msg, this.activity.handler);
        return Unit.INSTANCE;
    }
}
