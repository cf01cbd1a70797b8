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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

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
            // the code is on its way: the button draws it once it has come
            CommonUtilKt.bindTouchListener(this.page.bn_hy, v -> { invoke(view); return kotlin.Unit.INSTANCE; });
            return kotlin.Unit.INSTANCE;
        }
        // Renders the stored code as a 128dp square QR bitmap
        int length = CommonUtilKt.dpToPixelDefault(128.0f);
        Bitmap bitmap = CommonUtilKt.createQrCode(((SharedPreferencesUtils) this.page.sp.getValue()).getCode(), length, length);
        Glide.with(this.page.context).asBitmap().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(this.page.im_code);
        Objects.requireNonNull(this.page);
        return kotlin.Unit.INSTANCE;
    }
}
