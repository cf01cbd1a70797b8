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
 * A vehicle row's unbind: takes the car off the company's list (the list screen's CarModel), then
 * drops the row and asks the screen to refresh.
 */
public final class BindCarViewModelClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarManagerAdapter adapter;
    public final BindCar car;

    public BindCarViewModelClick(CarManagerAdapter adapter, BindCar car) {
        super(1);
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public Unit invoke(View it) {
        CarModel model = new ViewModelProvider((ViewModelStoreOwner) adapter.getContext()).get(CarModel.class);
        model.removeCar(adapter.getContext(), car.getTransportationId(), ok -> {
            adapter.remove(car);
            ToastUtils.showToast(adapter.getContext(), "车辆解绑成功");
            if (adapter.reFreashTable != null) {
                adapter.reFreashTable.invoke();
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
