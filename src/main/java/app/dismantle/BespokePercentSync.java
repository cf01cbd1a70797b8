package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;
import com.google.gson.JsonObject;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.util.ToastUtils;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "data", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
public final class BespokePercentSync extends Lambda<Unit> implements Function1<JsonObject, Unit> {
    public final DismantleActivity activity;

    public BespokePercentSync(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(JsonObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ((FormLabel) this.activity.findViewById(R.id.item_bespokePercent)).setContent(ToastUtils.getString(data, "bespokePercent"), false);
        double v = ToastUtils.getDouble(data, "bespokePercent");
        if (v >= 1.0d && v <= 10.0d) {
            ((FormLabel) this.activity.findViewById(R.id.item_bespokeCash_2)).hideError();
        } else {
            ((FormLabel) this.activity.findViewById(R.id.item_bespokeCash_2)).showError("预约金比例需在1%~10%之间");
        }
        this.activity.checkCash(data);
        return Unit.INSTANCE;
    }
}
