package app.transport.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.company.transport.entity.OSSData;

import app.oss.OssUtil;
import app.oss.OssViewModel;
import app.ui.Widget;
import app.ui.BottomDialog;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0^\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0018\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0086\u0001\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012!\u0010\u0004\u001a\u001d\u0012\u0013\u0012\u00110\u0006\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\t\u0012\u0004\u0012\u00020\n0\u0005\u00128\u0010\u000b\u001a4\u0012\u0013\u0012\u00110\u0006\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\r\u0012\u0015\u0012\u0013\u0018\u00010\u000e\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\u000f\u0012\u0004\u0012\u00020\n0\f\u0012\u0006\u0010\u0010\u001a\u00020\u0011\u0012\u0006\u0010\u0012\u001a\u00020\u0013\u0012\n\b\u0002\u0010\u0014\u001a\u0004\u0018\u00010\u0015\u00a2\u0006\u0002\u0010\u0016J\b\u00103\u001a\u00020\nH\u0007J\b\u00104\u001a\u00020\nH\u0002J\b\u00105\u001a\u00020\nH\u0016J)\u00105\u001a\u00020\n2!\u00106\u001a\u001d\u0012\u0013\u0012\u001107\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(8\u0012\u0004\u0012\u00020\n0\u0005J\b\u00109\u001a\u00020\nH\u0007J\b\u0010:\u001a\u00020\nH\u0007J0\u0010;\u001a\u00020\n2\n\b\u0002\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\u0010\b\u0002\u0010<\u001a\n\u0012\u0004\u0012\u00020\n\u0018\u00010=2\n\b\u0002\u0010\u0014\u001a\u0004\u0018\u00010\u0015R\u0011\u0010\u0010\u001a\u00020\u0011\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018R\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u0015X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!RC\u0010\u000b\u001a4\u0012\u0013\u0012\u00110\u0006\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\r\u0012\u0015\u0012\u0013\u0018\u00010\u000e\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\u000f\u0012\u0004\u0012\u00020\n0\f\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010#R\u0013\u0010\u0014\u001a\u0004\u0018\u00010\u0015\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010\u001fR\u0011\u0010\u0012\u001a\u00020\u0013\u00a2\u0006\b\n\0\u001a\u0004\b%\u0010&R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010'\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010&\"\u0004\b)\u0010*R,\u0010\u0004\u001a\u001d\u0012\u0013\u0012\u00110\u0006\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\t\u0012\u0004\u0012\u00020\n0\u0005\u00a2\u0006\b\n\0\u001a\u0004\b+\u0010,R\u001a\u0010-\u001a\u00020.X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b/\u00100\"\u0004\b1\u00102\u00a8\u0006>",
  d2 = {"Lcom/company/transport/component/DialogOrcUpload;",
        "Lcom/company/core/component/Widget;", "ossViewModel", "Lcom/company/transport/util/OSSViewModel;",
        "uploadCallback", "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name", "id", "", "imageCallback",
        "Lkotlin/Function2;", "url", "", "data", "activity", "Landroid/app/Activity;", "layoutId", "", "imageView",
        "Landroid/widget/ImageView;",
        "(Lcom/company/transport/util/OSSViewModel;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function2;Landroid/app/Activity;ILandroid/widget/ImageView;)V",
        "getActivity", "()Landroid/app/Activity;", "getData", "()Ljava/lang/Object;", "setData",
        "(Ljava/lang/Object;)V", "iconView", "getIconView", "()Landroid/widget/ImageView;", "setIconView",
        "(Landroid/widget/ImageView;)V", "getImageCallback", "()Lkotlin/jvm/functions/Function2;", "getImageView",
        "getLayoutId", "()I", "type", "getType", "setType", "(I)V", "getUploadCallback",
        "()Lkotlin/jvm/functions/Function1;", "uploadDialog", "Lcom/company/core/component/BottomDialog;",
        "getUploadDialog", "()Lcom/company/core/component/BottomDialog;", "setUploadDialog",
        "(Lcom/company/core/component/BottomDialog;)V", "_requestAlbum", "_requestTakePhoto", "init", "request",
        "Landroid/view/View;", "it", "requestAlbum", "requestTakePhoto", "showDialog", "callback", "Lkotlin/Function0;",
        "app_release"}, mv = {1, 5, 1}, xi = 48
)
public final class ImageUploadDialog extends Widget {
    public BottomDialog uploadDialog;
    public Object data;
    public ImageView iconView;
    public final OssViewModel ossViewModel;
    public final Function1<String, Unit> uploadCallback;
    public final Function2<String, Object, Unit> imageCallback;
    public final Activity activity;
    public final int layoutId;
    public final ImageView imageView;

    // Default-argument variant of showing the dialog: sets the pending data and icon view, then shows it.
    public static void reset(ImageUploadDialog dialog, Object data, Function0 callback, ImageView iconView, int flags) {
        int mask1 = flags & 1;
        int mask2 = flags & 2;
        int mask3 = flags & 4;
        dialog.data = mask1 != 0 ? null : data;
        dialog.iconView = mask3 != 0 ? null : iconView;
        dialog.getUploadDialog().withView(new Pane(mask2 != 0 ? null : callback, dialog));
        dialog.getUploadDialog().show();
    }

    public void setUpViews() {
        this.uploadDialog = new BottomDialog(this.context, this.layoutId);
        this.iconView = this.imageView;
        @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
          d2 = {"<anonymous>", "", "it", "Lcom/company/transport/entity/OSSData;"}, mv = {1, 5, 1}, xi = 48
        )
        final class UploadSuccessCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                OSSData it = (OSSData) value;
                Intrinsics.checkNotNullParameter(it, "it");
                OssUtil.init(ImageUploadDialog.this.context, it);
                ToastUtils.showToast(ImageUploadDialog.this.context, Intrinsics.stringPlus("upload:", it.getUploadFilePath()));
                OssUtil.upload(it.getBucketName(), it.getUploadFilePath(), new UploadIdHandler(ImageUploadDialog.this));
                return Unit.INSTANCE;
            }

            public UploadSuccessCallback() {
                super(1);
            }
        }
        CommonUtilKt.bindSuccess(this.ossViewModel.getOssData(), new UploadSuccessCallback());
        @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
          d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48
        )
        final class ImageUrlCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtils.showToast(ImageUploadDialog.this.context, Intrinsics.stringPlus("图片地址：", it));
                ImageUploadDialog dialog = ImageUploadDialog.this;
                dialog.imageCallback.invoke(it, dialog.data);
                return Unit.INSTANCE;
            }

            public ImageUrlCallback() {
                super(1);
            }
        }
        CommonUtilKt.bindSuccess(this.ossViewModel.getUrl(), new ImageUrlCallback());
    }

    public final void withDialogView(Function1<? super View, Unit> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        request.invoke(this.getUploadDialog().contentView);
    }

    public ImageUploadDialog(
            OssViewModel ossViewModel, Function1<? super String, Unit> uploadCallback,
            Function2<? super String, Object, Unit> imageCallback,
            Activity activity, int layoutId, ImageView imageView) {
        super(activity);
        Intrinsics.checkNotNullParameter(ossViewModel, "ossViewModel");
        Intrinsics.checkNotNullParameter(uploadCallback, "uploadCallback");
        Intrinsics.checkNotNullParameter(imageCallback, "imageCallback");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.ossViewModel = ossViewModel;
        this.uploadCallback = (Function1<String, Unit>) uploadCallback;
        this.imageCallback = (Function2<String, Object, Unit>) imageCallback;
        this.activity = activity;
        this.layoutId = layoutId;
        this.imageView = imageView;
    }

    // Default-argument constructor: the image view defaults to null when its mask bit is set.
    public ImageUploadDialog(OssViewModel ossViewModel, Function1 uploadCallback, Function2 imageCallback,
            Activity activity, int layoutId, ImageView imageView, int mask) {
        this(ossViewModel, uploadCallback, imageCallback, activity, layoutId, (mask & 0x20) != 0 ? null : imageView);
        int imageViewMask = mask & 0x20;
    }

    public final BottomDialog getUploadDialog() {
        BottomDialog uploadDialog = this.uploadDialog;
        if (uploadDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadDialog");
            throw null;
        }
        return uploadDialog;
    }
}
