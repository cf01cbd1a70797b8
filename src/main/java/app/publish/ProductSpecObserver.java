/*
 * Whenever the observed JSON object changes, the owning second publish step redraws through
 * updateView; nothing from the emitted object is forwarded, so the step's current state drives the
 * redraw.
 */
package app.publish;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSpecObserver implements Observer {
    public final SourcePublishStep2 owner;

    @Override
    public final void onChanged(Object obj) {
        SourcePublishStep2 sourcePublishStep2 = this.owner;
        JsonObject jsonObject = (JsonObject) obj;
        Intrinsics.checkNotNullParameter(sourcePublishStep2, "this$0");
        sourcePublishStep2.updateView();
    }

    public ProductSpecObserver(SourcePublishStep2 sourcePublishStep2) {
        this.owner = sourcePublishStep2;
    }
}
