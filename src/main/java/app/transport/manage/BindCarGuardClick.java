package app.transport.manage;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.car.CarModel;
import app.ui.util.ToastUtils;

import com.company.transport.entity.BindCar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A vehicle row's "set as default" (bound only on cars that are not the default): makes this car
 * the default, marks the rows so, and asks the screen to refresh.
 */
public final class BindCarGuardClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarManagerAdapter adapter;
    public final BindCar car;

    public BindCarGuardClick(CarManagerAdapter adapter, BindCar car) {
        super(1);
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public Unit invoke(View it) {
        CarModel model = new ViewModelProvider((ViewModelStoreOwner) adapter.getContext()).get(CarModel.class);
        model.setDefaultCar(adapter.getContext(), car.getTransportationId(), ok -> {
            for (BindCar row : adapter.getData()) {
                row.setDefault(row == car ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(adapter.getContext(), "已设为默认车辆");
            if (adapter.reFreashTable != null) {
                adapter.reFreashTable.invoke();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
