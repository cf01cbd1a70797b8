/*
 * A click function made for one vehicle row. It keeps the row's adapter and BindCar and, when run,
 * starts CarInfoActivity from the adapter's context.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.car.CarInfoActivity;
import com.company.transport.entity.BindCar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A vehicle row's body: opens the vehicle's detail (extra "id", the car's id). */
public final class CarInfoLauncher extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarManagerAdapter adapter;
    public final BindCar car;

    public CarInfoLauncher(CarManagerAdapter adapter, BindCar car) {
        super(1);
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public Unit invoke(View it) {
        Intent intent = new Intent(adapter.getContext(), CarInfoActivity.class);
        // The car was fixed when the row was bound, so the id sent is the one of that row's car,
        // whatever the list shows later.
        intent.putExtra("id", car.getTransportationId());
        adapter.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
