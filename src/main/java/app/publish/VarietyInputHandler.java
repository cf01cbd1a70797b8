package app.publish;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u001a\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0007\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007H\n"},
        d2 = {"<anonymous>", "", "value", "", "label", "", "min", "", "max"},
        xi = 48
)
public final class VarietyInputHandler extends Lambda implements Function4 {

    public final SourcePublishStep1 step;
    public final SourcePublishViewModel viewModel;

    public VarietyInputHandler(SourcePublishStep1 step, SourcePublishViewModel viewModel) {
        super(4);
        this.step = step;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value, Object rawLabel, Object rawMin, Object rawMax) {
        String label = (String) rawLabel;
        float min = ((Number) rawMin).floatValue();
        float max = ((Number) rawMax).floatValue();
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(label, "label");
        SourcePublishStep1 step = this.step;
        step.maxLoad = max;
        step.minLoad = min;
        int trainNumber = ToastUtils.readInt(this.viewModel.vehicleInfo, "trainNumber");
        int unit = ToastUtils.readInt(this.viewModel.unit, "unit");
        // the step shows the vehicle values again after each change
        if (trainNumber > 0) {
            if (unit == 1) {
                this.step.updateView();
            }
            this.step.updateView();
        }
        this.viewModel.put("vehicleVariety", value.toString(), label);
        MutableLiveData<JsonObject> vehicleInfo = this.viewModel.vehicleInfo;
        JsonObject cache = com.google.gson.JsonParser.parseString(app.util.CommonUtilKt.toJson2(vehicleInfo.getValue())).getAsJsonObject();
        com.google.gson.JsonArray array = ToastUtils.splitToArray(label, ",");
        cache.add("vehicleVarietyName", array);
        vehicleInfo.setValue(cache);
        this.step.updateView();
        return kotlin.Unit.INSTANCE;
    }
}
