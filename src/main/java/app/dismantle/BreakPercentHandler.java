/*
 * Receives recalculated contract data after a break cash edit. It shows the derived break percent
 * and marks the break cash field as valid or invalid by that percent. It then hands the same data
 * to the activity's cash check.
 */
package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BreakPercentHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public BreakPercentHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        JsonObject data = (JsonObject) value;
        ((FormLabel) this.activity.findViewById(R.id.item_breakPercent)).setContent(ToastUtils.getString(data, "breakPercent"), false);
        // The accepted range includes 1.0 and 50.0. The error goes on the breakCash item,
        // not on breakPercent.
        double percent = ToastUtils.getDouble(data, "breakPercent");
        boolean inRange = percent >= 1.0 && percent <= 50.0;
        if (inRange) {
            ((FormLabel) this.activity.findViewById(R.id.item_breakCash_2)).hideError();
        }
        else {
            ((FormLabel) this.activity.findViewById(R.id.item_breakCash_2)).showError("保证金比例需在1%~50%之间");
        }
        // The cash check runs after the error state is set, so it sees the already-validated data.
        // For example, a percent of 0.5 shows the error and 50.0 clears it, and the check runs in
        // both cases.
        this.activity.checkCash(data);
        return Unit.INSTANCE;
    }
}
