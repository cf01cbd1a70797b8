package app.transport.dialog;

/** The photo picked in the album: handled like a photo taken with the camera. */
public final class SelectorResultCallback extends ImageResultCallback {
    public SelectorResultCallback(ImageUploadDialog dialog) {
        super(dialog);
    }
}
