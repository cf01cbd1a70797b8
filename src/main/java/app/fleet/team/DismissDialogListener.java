package app.fleet.team;

import android.view.View;

import com.company.transport.fleet.FleetMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DismissDialogListener extends Lambda implements Function1 {
    public final FleetMoreActivity activity;

    public DismissDialogListener(FleetMoreActivity fleetMoreActivity) {
        super(1);
        this.activity = fleetMoreActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.activity.getEditDialog().dialog.dismiss();
    }
}
