/*
 * Opens the transport plan screen for one bound car: when invoked with the tapped view, it starts
 * TransportPlanActivity from the adapter's context and passes the car's mark as the "mark" extra.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.entity.BindCar;
import com.company.transport.user.TransportPlanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlanOpenClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarManagerAdapter adapter;
    public final BindCar car;

    @Override
    public Unit invoke(View it) {
        Intent intent = new Intent(adapter.getContext(), TransportPlanActivity.class);
        intent.putExtra("mark",car.getMark());
        adapter.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    public PlanOpenClickListener(CarManagerAdapter adapter, BindCar car) {
        // The 1 passed to Lambda is the arity, matching the single View parameter of invoke.
        super(1);
        this.adapter = adapter;
        this.car = car;
    }
}
