package app.transport.dialog;

import android.graphics.Bitmap;
import android.view.View;

import app.oss.CodeLoader;
import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ViewUtilsKt;
import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import h.c.a.b_2;
import h.c.a.m.u.k_2;
import h.c.a.q.f_2;

import java.util.Objects;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class QrCodeClickListener extends Lambda implements Function1 {
    public final QrCodePage page;

    public QrCodeClickListener(QrCodePage qrCodePage) {
        super(1);
        this.page = qrCodePage;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtilsKt.injectViews(this.page, view);
        if (Intrinsics.areEqual(((SharedPreferencesUtils) this.page.sp.getValue()).getCode(), "")) {
            CodeLoader.load(this.page.context);
            Objects.requireNonNull(this.page);
            Intrinsics.throwUninitializedPropertyAccessException("bn_hy");
            throw null;
        }
        // Renders the stored code as a 128dp square QR bitmap
        int length = CommonUtilKt.dpToPixelDefault(128.0f);
        Bitmap bitmap = CommonUtilKt.createQrCode(((SharedPreferencesUtils) this.page.sp.getValue()).getCode(), length, length);
        b_2.d(this.page.context).m().D(bitmap).b(f_2.w(k_2.a_4));
        Objects.requireNonNull(this.page);
        Intrinsics.throwUninitializedPropertyAccessException("im_code");
        throw null;
    }
}
