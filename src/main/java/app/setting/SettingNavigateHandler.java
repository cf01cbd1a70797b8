package app.setting;

import android.content.Intent;
import android.view.View;

import com.company.transport.setting.SetPasswordActivity;
import com.company.transport.setting.SettingActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"},
        d2 = {"<anonymous>", "", "it", "Landroid/view/View;"},
        xi = 48
)
public final class SettingNavigateHandler extends Lambda implements Function1 {

    public final SettingActivity activity;

    public SettingNavigateHandler(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        this.activity.getConfirmDialog().dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, SetPasswordActivity.class));
        return Unit.INSTANCE;
    }
}
