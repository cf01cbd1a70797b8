/*
 * Handles edits to the line price. It stores the price, derives a per-mileage unit price and
 * checks it against a 2.5 to 4.0 band. It then updates the expected cost and, when relation is 2,
 * asks the view model to rebuild the entity so BespokeCashHandler refreshes the cash labels.
 */
package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import app.ui.util.ToastUtils;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinePriceHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;
    public final DecimalFormat format;

    public LinePriceHandler(DismantleActivity activity, DecimalFormat format) {
        super(1);
        this.activity = activity;
        this.format = format;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        // Text starting with a dot is only echoed to the label without its first character.
        // Nothing is stored or recalculated.
        if (kotlin.text.StringsKt.startsWith(text, ".", false)) {
            FormLabel label = (FormLabel) this.activity.findViewById(R.id.item_linePrice);
            String content = text.substring(1);
            label.setContent(content, false);
        }
        else {
            this.activity.getViewModel().setIssue("linePrice", text);
            // The price and mileage are read from transportLine, not from the text just stored
            // into issue.
            double linePrice = ToastUtils.getDoubleValue(this.activity.getViewModel().transportLine, "linePrice");
            double mileage = ToastUtils.getDoubleValue(this.activity.getViewModel().transportLine, "mileage");
            // The unit price is derived only when both values are positive, which avoids dividing
            // by a zero mileage. Otherwise the error state and preLinePrice are left unchanged.
            if (linePrice > 0.0 && mileage > 0.0) {
                double unitPrice = linePrice / mileage;
                DismantleViewModel viewModel = this.activity.getViewModel();
                String formatted = this.format.format(unitPrice);
                viewModel.setIssue("preLinePrice", formatted);
                // The message converts the band back to a line price range for this mileage. For
                // example, a price of 300 over 100 gives 3.0, so the error is hidden. A price of
                // 500 gives 5.0, and the message shows 250 to 400, as formatted by format.
                if (unitPrice < 2.5 || unitPrice > 4.0) {
                    ((FormLabel) this.activity.findViewById(R.id.item_linePrice)).showError(new StringBuilder("预估运费单价不在正常范围内，线路单价应在").append(this.format.format(2.5 * mileage)).append('~').append(this.format.format(mileage * 4)).append("之间").toString());
                }
                else {
                    ((FormLabel) this.activity.findViewById(R.id.item_linePrice)).hideError();
                }
            }
            // Expected cost is written only when num is positive and num times price is positive,
            // even in the unit 4 branch. For example, num 10 and price 300 store "3000.0".
            int num = ToastUtils.getInt(this.activity.getViewModel().products, "num");
            double cost = num * linePrice;
            if (num > 0 && cost > 0.0) {
                // For unit 4 the cost is the price times trainNumber from transports, formatted by
                // formatNumber, and num is used only in the guard.
                if (ToastUtils.getInt(this.activity.getViewModel().products, "unit") == 4) {
                    int trainNumber = ToastUtils.getInt(this.activity.getViewModel().transports, "trainNumber");
                    this.activity.getViewModel().setIssue("expectCost", ToastUtils.formatNumber(String.valueOf(linePrice * trainNumber)));
                }
                else {
                    this.activity.getViewModel().setIssue("expectCost", String.valueOf(cost));
                }
            }
            if (this.activity.relation == 2) {
                this.activity.getViewModel().createEntity(new BespokeCashHandler(this.activity), false, -1);
            }
        }
        return Unit.INSTANCE;
    }
}
