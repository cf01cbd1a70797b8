/*
 * Handles edits to the break cash field. An edit stores the amount, clears the stored percent and
 * asks the view model to rebuild the entity. BreakPercentHandler then receives the recalculated
 * data.
 */
package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BreakCashHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public BreakCashHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        // Text starting with a dot is only echoed back to the label without its first character.
        // For example, ".12" shows as "12", and nothing is stored or recalculated.
        if (kotlin.text.StringsKt.startsWith(text, ".", false)) {
            FormLabel label = (FormLabel) this.activity.findViewById(R.id.item_breakCash_2);
            String content = text.substring(1);
            label.setContent(content, false);
        }
        else {
            this.activity.getViewModel().setContractAssign("breakCash", text);
            this.activity.getViewModel().setContractAssign("breakPercent", "");
            // The percent was cleared just above, so the view model rebuilds it from the cash
            // amount. The rebuilt data then reaches BreakPercentHandler.
            this.activity.getViewModel().createEntity(new BreakPercentHandler(this.activity), false, 1);
        }
        return Unit.INSTANCE;
    }
}
