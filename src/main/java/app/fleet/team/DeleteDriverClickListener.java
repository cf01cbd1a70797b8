package app.fleet.team;

import android.view.View;

import com.company.transport.entity.Driver;
import com.company.transport.fleet.FleetMoreActivity;

import app.ui.ConfirmDialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DeleteDriverClickListener extends Lambda implements Function1 {
    public final Driver $driver;
    public final FleetMoreActivity activity;

    public DeleteDriverClickListener(FleetMoreActivity fleetMoreActivity, Driver driver) {
        super(1);
        this.activity = fleetMoreActivity;
        this.$driver = driver;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.activity.getConfirmDialog().initText(view, "是否移除", "确认是否移除该司机?", "取消", "确认删除", new RemoveDriverAction(this.activity, this.$driver), () -> Unit.INSTANCE);
    }
}
