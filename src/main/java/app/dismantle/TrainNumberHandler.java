/*
 * Handles edits to the train number field. It stores the typed count, marks the field valid or
 * invalid against the remaining count, and recomputes the expected cost the same way
 * LinePriceHandler does.
 */
package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import app.ui.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrainNumberHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public TrainNumberHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        // Text starting with a dot is only echoed to the label without its first character.
        // Nothing is stored or validated.
        if (kotlin.text.StringsKt.startsWith(text, ".", false)) {
            FormLabel label = (FormLabel) this.activity.findViewById(R.id.item_trainNumber);
            String content = text.substring(1);
            label.setContent(content, false);
        }
        else {
            // Example: with remainTrainNum 5 and childTrainNumber 2, an entry of 7 hides the error
            // and 8 shows the range error.
            this.activity.getViewModel().setTransportLine("trainNumber", text);
            // The value is stored before it is checked, so an invalid count is kept too. Valid
            // counts run from 1 up to remainTrainNum + childTrainNumber inclusive. Non-numeric
            // text makes parseInt throw NumberFormatException.
            if (text.length() > 0 && Integer.parseInt(text) <= this.activity.getViewModel().remainTrainNum + this.activity.getViewModel().childTrainNumber && Integer.parseInt(text) > 0) {
                ((FormLabel) this.activity.findViewById(R.id.item_trainNumber)).hideError();
            }
            else if (text.length() <= 0) {
                ((FormLabel) this.activity.findViewById(R.id.item_trainNumber)).showError("请填写邀约车次");
            }
            else {
                ((FormLabel) this.activity.findViewById(R.id.item_trainNumber)).showError("邀约车次必须小于剩余车次并且大于0");
            }
            // Unlike LinePriceHandler, this cost has no positive guard, so a zero num or price
            // still stores "0.0".
            int num = ToastUtils.getInt(this.activity.getViewModel().products, "num");
            double linePrice = ToastUtils.getDoubleValue(this.activity.getViewModel().transportLine, "linePrice");
            double cost = num * linePrice;
            // For unit 4 the cost uses trainNumber from transports, not the text just stored into
            // transportLine.
            if (ToastUtils.getInt(this.activity.getViewModel().products, "unit") == 4) {
                int trainNumber = ToastUtils.getInt(this.activity.getViewModel().transports, "trainNumber");
                this.activity.getViewModel().setIssue("expectCost", ToastUtils.formatNumber(String.valueOf(linePrice * trainNumber)));
            }
            else {
                this.activity.getViewModel().setIssue("expectCost", String.valueOf(cost));
            }
        }
        return Unit.INSTANCE;
    }
}
