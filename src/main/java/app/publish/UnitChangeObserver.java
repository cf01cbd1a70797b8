/*
 * Relabels the owning form step's line price field whenever the observed JSON object changes,
 * choosing the label from the object's unit field.
 */
package app.publish;

import androidx.lifecycle.Observer;

import app.ui.util.ToastUtils;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class UnitChangeObserver implements Observer {
    public final PublishFormStep owner;

    @Override
    public final void onChanged(Object obj) {
        PublishFormStep publishFormStep = this.owner;
        JsonObject jsonObject = (JsonObject) obj;
        Intrinsics.checkNotNullParameter(publishFormStep, "this$0");
        Intrinsics.checkNotNullExpressionValue(jsonObject, "it");
        // Unit string "1" selects the first label and "4" the second; any other unit, or a missing
        // one, leaves the previous label in place.
        if (Intrinsics.areEqual((Object) ToastUtils.getFieldString(jsonObject, "unit"), (Object) "1")) {
            publishFormStep.getItemLinePrice().setLabel("\u5143/\u5428");
        } else if (Intrinsics.areEqual((Object) ToastUtils.getFieldString(jsonObject, "unit"), (Object) "4")) {
            publishFormStep.getItemLinePrice().setLabel("\u5143/\u8f66");
        }
    }

    public UnitChangeObserver(PublishFormStep publishFormStep) {
        this.owner = publishFormStep;
    }
}
