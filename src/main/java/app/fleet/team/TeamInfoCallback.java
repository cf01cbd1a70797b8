package app.fleet.team;

import android.widget.TextView;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.entity.Driver;
import com.company.transport.fleet.FleetMoreActivity;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
public final class TeamInfoCallback extends Lambda implements Function1 {
    public final FleetMoreActivity activity;

    public TeamInfoCallback(FleetMoreActivity fleetMoreActivity) {
        super(1);
        this.activity = fleetMoreActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObject) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JsonObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "it");
        ((TextView) this.activity.findViewById(R.id.tx_name)).setText(ToastUtils.getString(jsonObject, "name"));
        ((TextView) this.activity.findViewById(R.id.tx_serialNumber)).setText(ToastUtils.getString(jsonObject, "serialNumber"));
        if (ToastUtils.getInt(jsonObject, "isVirtual") == 1) {
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setText("虚拟车队");
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setTextColor(this.activity.getColor(R.color.yellow));
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setBackgroundResource(R.drawable.bk_yellow_corner4);
        } else {
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setText("真实车队");
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setTextColor(this.activity.getColor(R.color.green));
            ((TextView) this.activity.findViewById(R.id.tx_isVirtual)).setBackgroundResource(R.drawable.bk_green_corner4);
        }
        int labelId = R.id.item_overallLoad;
        ((FormLabel) this.activity.findViewById(labelId)).setContent(ToastUtils.trimDecimalPlaces(ToastUtils.getString(jsonObject, "overallLoad")), true);
        int number = ToastUtils.getInt(jsonObject, "number");
        if (number > 0) {
            ((TextView) this.activity.findViewById(R.id.tx_userNumber)).setText("车队司机(" + number + "人)");
        } else {
            ((TextView) this.activity.findViewById(R.id.tx_userNumber)).setText("车队司机");
        }
        ArrayList<Driver> beanList = ToastUtils.parseList(jsonObject.getAsJsonObject("tramUsers").getAsJsonArray("records"), Driver.class);
        FleetMoreActivity fleetMoreActivity = this.activity;
        fleetMoreActivity.setListData(beanList);
    }
}
