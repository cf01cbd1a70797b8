package app.transport.dialog;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "id", ""}, mv = {1, 5, 1}, xi = 48)
public final class UploadIdHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ImageUploadDialog owner;

    public UploadIdHandler(ImageUploadDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ToastUtils.logDebug(Intrinsics.stringPlus("upload id: ", id));
        this.owner.ossViewModel.getUrl(id);
        this.owner.uploadCallback.invoke(id);
        return Unit.INSTANCE;
    }
}
