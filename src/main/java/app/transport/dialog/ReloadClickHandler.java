package app.transport.dialog;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ReloadClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogInput owner;

    public ReloadClickHandler(DialogInput dialogOwner) {
        super(1);
        this.owner = dialogOwner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.bindView(this.owner.dialog.contentView);
        return Unit.INSTANCE;
    }
}
