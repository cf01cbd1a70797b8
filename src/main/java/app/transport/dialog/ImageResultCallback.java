package app.transport.dialog;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * The photo taken with the camera: shown in the dialog's icon view (when it has one) and uploaded
 * through the dialog's OssViewModel; the dialog's callbacks then get its id and URL.
 */
public class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final ImageUploadDialog dialog;

    public ImageResultCallback(ImageUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        LocalMedia media = result == null || result.isEmpty() ? null : result.get(0);
        if (media == null || media.getPath() == null) {
            return;
        }
        if (this.dialog.iconView != null) {
            Glide.with(this.dialog.context).load(media.getPath()).into(this.dialog.iconView);
        }
        this.dialog.ossViewModel.upload(media.getPath());
    }

    @Override
    public void onCancel() {
    }
}
