package app.transport.manage;

import android.view.View;

import com.company.transport.entity.BindCar;

/**
 * The single choice of FleetBindCarAdapter: the row background, its check icon and the car last picked.
 */
public final class CarModel {
    public View selectedView;
    public View selectedIcon;
    public BindCar selectedCar;
}
