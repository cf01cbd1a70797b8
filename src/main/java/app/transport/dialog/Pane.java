package app.transport.dialog;

import android.view.View;

import app.util.CommonUtilKt;

import com.company.transport.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Binds the buttons of an ImageUploadDialog each time it opens: the album, the camera (both run
 * {@code onAllowed} first, then pick a photo to upload) and cancel.
 */
public final class Pane extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function0<Unit> onAllowed;
    public final ImageUploadDialog dialog;

    public Pane(Function0<Unit> onAllowed, ImageUploadDialog dialog) {
        super(1);
        this.onAllowed = onAllowed;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.bn_album), new OpenAlbumAction(this.onAllowed, this.dialog));
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.bn_camera), new OpenCameraAction(this.onAllowed, this.dialog));
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.bn_cancel), new DismissClickListener(this.dialog));
        return Unit.INSTANCE;
    }
}
