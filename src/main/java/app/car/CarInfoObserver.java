/*
 * Observes a CarInfo value and copies it into the car edit screen: the transportation type and
 * category go into two form rows, and the load goes into the average-cargo label, which is left
 * empty when the load equals zero.
 */
package app.car;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.car.CarEditActivity;
import com.company.transport.entity.CarInfo;

import androidx.lifecycle.Observer;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class CarInfoObserver implements Observer {
    public final CarEditActivity activity;

    public CarInfoObserver(CarEditActivity carEditActivity) {
        this.activity = carEditActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CarEditActivity carEditActivity = this.activity;
        CarInfo carInfo = (CarInfo) obj;
        int i = CarEditActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(carEditActivity, "this$0");
        ((FormItem) carEditActivity.findViewById(R.id.item_vehicleType)).setContent(carInfo.getTransportationType());
        ((FormItem) carEditActivity.findViewById(R.id.item_vehicleVariety)).setContent(carInfo.getTransportationCategory());
        FormLabel formLabel = (FormLabel) carEditActivity.findViewById(R.id.item_averageCargo);
        Intrinsics.checkNotNullExpressionValue(formLabel, "item_averageCargo");
        // Intrinsics.areEqual relies on BigDecimal.equals, which also compares scale. A load of 0
        // becomes "", but 0.00 (scale 2) does not equal new BigDecimal(0) and is shown as "0.00".
        String valueOf = String.valueOf(Intrinsics.areEqual(carInfo.getLoad(), new BigDecimal(0)) ? "" : carInfo.getLoad());
        formLabel.setContent(valueOf, true);
    }
}
