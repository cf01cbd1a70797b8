/*
 * Wraps a two-argument callback that takes a picked value and its label. It records them in the
 * view model's break info under the "roundDown" key and returns Unit.
 */
package app.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RoundDownAction extends Lambda implements Function2 {
    public final SourcePublishViewModel viewModel;

    public RoundDownAction(SourcePublishViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value, Object label) {
        String labelStr = (String) label;
        // The value is turned into text with toString, and the label is cast to String, so a label
        // of another type fails here with a ClassCastException.
        viewModel.putBreakInfoValue("roundDown", value.toString(), labelStr);
        return Unit.INSTANCE;
    }
}
