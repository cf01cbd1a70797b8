package app.transport.dialog;

import android.view.View;

import com.company.transport.R;

import app.util.CommonUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Binds the buttons of the upload dialog's view each time it is shown: tx_camera takes a photo
 * (AlbumPermissionAction opens the camera), tx_album picks one from the album (TakePhotoAction
 * opens the gallery), tx_cancel closes the dialog. {@code onAllowed} runs first on either pick.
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
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.tx_camera), new AlbumPermissionAction(this.onAllowed, this.dialog));
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.tx_album), new TakePhotoAction(this.onAllowed, this.dialog));
        CommonUtilKt.bindTouchListener(view.findViewById(R.id.tx_cancel), new DismissClickListener(this.dialog));
        return Unit.INSTANCE;
    }
}
