package app.transport.dialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.oss.OssViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0!\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0004H\u0016J$\u0010\u0005\u001a\u00020\u00042\u001a\u0010\u0006\u001a\u0016\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0007j\n\u0012\u0004\u0012\u00020\u0002\u0018\u0001`\bH\u0016\u00a8\u0006\t", d2 = {"com/company/transport/component/DialogUpload$_requestTakePhoto$1",
        "Lcom/luck/picture/lib/interfaces/OnResultCallbackListener;", "Lcom/luck/picture/lib/entity/LocalMedia;",
        "onCancel", "", "onResult", "result", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "app_release"}, mv = {1,
        5, 1}, xi = 48)
public final class PhotoPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final DialogUpload owner;

    public PhotoPickCallback(DialogUpload owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        LocalMedia media = result == null ? null : result.get(0);
        if (this.owner.imageView != null) {
            (this.owner.circle ? Glide.with(this.owner.context).load(media == null ? null : media.getPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())) : Glide.with(this.owner.context).load(media == null ? null : media.getPath())).into(this.owner.imageView);
        }
        OssViewModel ossViewModel = this.owner.ossViewModel;
        String path = media == null ? null : media.getPath();
        Intrinsics.checkNotNull(path);
        ossViewModel.upload(path);
    }

    @Override
    public void onCancel() {
    }
}
