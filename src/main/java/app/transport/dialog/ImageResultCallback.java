package app.transport.dialog;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * The photo picked in the album or taken with the camera for an ImageUploadDialog: shown in the
 * dialog's icon view when it has one, then uploaded (OSS info, then the upload; the dialog's
 * callbacks get the id and the URL).
 */
public final class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final ImageUploadDialog owner;

    public ImageResultCallback(ImageUploadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        String path = result.get(0).getPath();
        if (this.owner.iconView != null) {
            Glide.with(this.owner.context).load(path).into(this.owner.iconView);
        }
        this.owner.ossViewModel.upload(path);
    }

    @Override
    public void onCancel() {
    }
}
