package app.transport.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.network.GlideImageEngine;
import app.ui.permission.PermissionUtils;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
  d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48
)
public final class TakePhotoAction extends Lambda implements Function1 {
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
            WeakReference reference = new WeakReference<>(activity);
            new WeakReference<>(null);
            h.g.b.a.i0.a config = h.g.b.a.i0.a.f();
            config.g();
            config.g = 1;
            config.s = config.s;
            GlideImageEngine engine = GlideImageEngine.create();
            if (h.g.b.a.i0.a.B0 != engine) {
                h.g.b.a.i0.a.B0 = engine;
            }
            config.p = 1;
            config.q = 1;
            SelectorResultCallback callback = new SelectorResultCallback(dialog);
            if (!h.g.b.a.c0.Q()) {
                Activity host = (Activity) reference.get();
                Objects.requireNonNull(host, "Activity cannot be null");
                config.s0 = true;
                config.u0 = false;
                h.g.b.a.i0.a.D0 = callback;
                Objects.requireNonNull(h.g.b.a.i0.a.B0, "imageEngine is null,Please implement ImageEngine");
                host.startActivity(new Intent(host, PictureSelectorSupporterActivity.class));
                host.overridePendingTransition(h.g.b.a.i0.a.C0.a().g, com.company.transport.R.anim.ps_anim_fade_in);
            }
        }
        this.dialog.getUploadDialog().dismiss();
    }

    public TakePhotoAction(Function0<Unit> onAllowed, ImageUploadDialog dialog) {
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
