/*
 * When the observed JSON object changes, asks the host activity of the owning form step to refresh
 * that step by passing the step itself to refreshStep; the emitted value is not forwarded.
 */
package app.publish;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSubmitObserver implements Observer {
    public final PublishFormStep owner;

    @Override
    public final void onChanged(Object obj) {
        PublishFormStep publishFormStep = this.owner;
        JsonObject jsonObject = (JsonObject) obj;
        Intrinsics.checkNotNullParameter(publishFormStep, "this$0");
        publishFormStep.activity.refreshStep(publishFormStep);
    }

    public ProductSubmitObserver(PublishFormStep publishFormStep) {
        this.owner = publishFormStep;
    }
}
