/*
 * Observer that, whenever notified, has the publish form step redraw its values and visibilities
 * and re-validate, ignoring the emitted value.
 */
package app.publish;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class DeductionRuleListener implements Observer {
    public final PublishFormStep step;
    public final SourcePublishViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        // updateView rereads everything from the view model, so the emitted object needn't be
        // inspected.
        step.updateView();
    }

    public DeductionRuleListener(PublishFormStep step, SourcePublishViewModel viewModel) {
        this.step = step;
        this.viewModel = viewModel;
    }
}
