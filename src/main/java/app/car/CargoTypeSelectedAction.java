package app.car;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.car.CarEditActivity;
import com.company.transport.entity.CarInfo;

import java.math.BigDecimal;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class CargoTypeSelectedAction extends Lambda implements Function2 {
    public final CarEditActivity $activity;

    public CargoTypeSelectedAction(CarEditActivity carEditActivity) {
        super(2);
        this.$activity = carEditActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(str, "label");
        CarModel carModel = this.$activity.getCarModel();
        String transportId = obj.toString();
        Intrinsics.checkNotNullParameter(transportId, "<set-?>");
        carModel.transportid = transportId;
        CarInfo carInfo = this.$activity.getCarModel().carInfo.getValue();
        if (carInfo != null) {
            carInfo.setTransportationType(str);
        }
        CharSequence value = ((FormLabel) this.$activity.findViewById(R.id.item_averageCargo)).getValue();
        if (((value == null || value.length() == 0) ? 1 : 0) == 0 && new BigDecimal(((FormLabel) this.$activity.findViewById(R.id.item_averageCargo)).getValue()).compareTo(new BigDecimal(0)) > 0 && carInfo != null) {
            carInfo.setLoad(new BigDecimal(((FormLabel) this.$activity.findViewById(R.id.item_averageCargo)).getValue()));
        }
        this.$activity.getCarModel().carInfo.setValue(carInfo);
        return Unit.INSTANCE;
    }
}
