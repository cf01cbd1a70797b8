package h.e.c.pickup;

import android.view.View;

import app.ui.util.ViewUtilsKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"})
public final class PickupItemClickAction extends Lambda implements Function1<View, Unit> {
    public final PickupDialog owner;

    public PickupItemClickAction(PickupDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        ViewUtilsKt.injectViews(owner, it);
        Objects.requireNonNull(owner);
        // the lateinit "layout" property is never set at this point
        Intrinsics.throwUninitializedPropertyAccessException("layout");
        throw null;
    }
}
