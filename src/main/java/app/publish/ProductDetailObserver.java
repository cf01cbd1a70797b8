/*
 * Each time the observed JSON object changes, calls updateView on the owning first publish step so
 * its fields redraw; the emitted value itself is not handed on.
 */
package app.publish;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailObserver implements Observer {
    public final SourcePublishStep1 owner;
    public final SourcePublishViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        SourcePublishStep1 sourcePublishStep1 = this.owner;
        SourcePublishViewModel publishViewModel = this.viewModel;
        JsonObject jsonObject = (JsonObject) obj;
        // Both captured references are null-checked first, so a missing step or view model throws
        // here rather than partway through the redraw.
        Intrinsics.checkNotNullParameter(sourcePublishStep1, "this$0");
        Intrinsics.checkNotNullParameter(publishViewModel, "$viewModel");
        sourcePublishStep1.updateView();
    }

    public ProductDetailObserver(SourcePublishStep1 sourcePublishStep1, SourcePublishViewModel publishViewModel) {
        this.owner = sourcePublishStep1;
        this.viewModel = publishViewModel;
    }
}
