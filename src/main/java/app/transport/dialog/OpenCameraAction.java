package app.transport.dialog;

import android.app.Activity;
import android.view.View;

import permission.PermissionUtils;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
  d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48
)
public final class OpenCameraAction extends Lambda implements Function1 {
    public final Function0<Unit> onAllowed;
    public final ImageUploadDialog dialog;

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function0<Unit> onAllowed = this.onAllowed;
        if (onAllowed != null) {
            onAllowed.invoke();
        }

        ImageUploadDialog dialog = this.dialog;
        if (PermissionUtils.checkPermissions(dialog.activity, "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            Activity activity = dialog.activity;
            PictureSelector selector = PictureSelector.create(activity);
            new PictureSelectionCameraModel(selector, 1).forResult(new ImageResultCallback(dialog));
        }
        this.dialog.getUploadDialog().close();
    }

    public OpenCameraAction(Function0<Unit> onAllowed, ImageUploadDialog dialog) {
        super(1);
        this.onAllowed = onAllowed;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((View) value);
        return Unit.INSTANCE;
    }
}
