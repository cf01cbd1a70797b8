package app.home;

import android.content.Intent;

import com.company.transport.fleet.FleetMoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The Workbench's fleet tile (车队): opens the company's fleet (FleetMoreActivity reads no extras). */
public final class FleetNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public FleetNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.this$0.startActivity(new Intent(this.this$0.getContext(), FleetMoreActivity.class));
        return Unit.INSTANCE;
    }
}
