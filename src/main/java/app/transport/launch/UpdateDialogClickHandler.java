package app.transport.launch;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.ConfirmDialog;

import com.company.transport.LaunchActivity;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class UpdateDialogClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final LaunchActivity activity;

    public UpdateDialogClickHandler(LaunchActivity launchActivity) {
        super(1);
        this.activity = launchActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ConfirmDialog dialog = this.activity.getConfirmDialog();
        String cancelText = this.activity.updateMode == 2 ? "" : "取消";
        dialog.initText(view, "更新应用", "是否更新到最新版本?", cancelText, "确认", new StoragePermissionCallback(this.activity), new DelayedMainLauncher(this.activity));
        return Unit.INSTANCE;
    }
}
