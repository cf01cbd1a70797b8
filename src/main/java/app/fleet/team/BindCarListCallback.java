package app.fleet.team;

import com.company.transport.entity.BindCar;
import com.company.transport.fleet.FleetAddUserActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
public final class BindCarListCallback extends Lambda implements Function1 {
    public final FleetAddUserActivity activity;

    public BindCarListCallback(FleetAddUserActivity fleetAddUserActivity) {
        super(1);
        this.activity = fleetAddUserActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObject) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "it");
        // The first entry of each group carries the group's header text
        JsonArray binding = jsonObject.getAsJsonArray("binding");
        if (binding.size() > 0) {
            binding.get(0).getAsJsonObject().addProperty("text", "司机绑定车辆");
        }
        JsonArray other = jsonObject.getAsJsonArray("other");
        if (other.size() > 0) {
            other.get(0).getAsJsonObject().addProperty("text", "其他车辆");
        }
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        ArrayList<BindCar> beanList = ToastUtils.parseList(binding, BindCar.class);
        Intrinsics.checkNotNullExpressionValue(other, "other");
        beanList.addAll(ToastUtils.parseList(other, BindCar.class));
        String stringExtra = this.activity.getIntent().getStringExtra("mark");
        Iterator<BindCar> iterator = beanList.iterator();
        if (stringExtra != null) {
            // Preselect the first car whose mark matches the one passed in
            while (iterator.hasNext()) {
                BindCar car = iterator.next();
                if (Intrinsics.areEqual(car.getMark(), stringExtra)) {
                    car.setSelected(true);
                    break;
                }
            }
        }
        this.activity.setListData(beanList);
    }
}
