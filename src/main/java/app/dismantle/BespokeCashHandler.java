/*
 * Copies the cash amounts returned by the view model into the bespoke and break cash labels. A
 * label is filled only when the percent field it depends on holds text. An empty percent field
 * leaves that label unchanged.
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

public final class BespokeCashHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public BespokeCashHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        boolean showBreakCash = true;
        JsonObject data = (JsonObject) value;
        // The bespoke cash label is written only while the bespoke percent label holds text. The
        // false flag is passed to setContent here and in the break cash write below.
        if (((FormLabel) this.activity.findViewById(R.id.item_bespokePercent)).getValue().length() > 0) {
            ((FormLabel) this.activity.findViewById(R.id.item_bespokeCash_2)).setContent(ToastUtils.getString(data, "bespokeCash"), false);
        }
        // The break cash label follows the same rule, keyed on the break percent label. For
        // example, an empty break percent field leaves the break cash label as it was.
        if (((FormLabel) this.activity.findViewById(R.id.item_breakPercent)).getValue().length() <= 0) {
            showBreakCash = false;
        }
        if (showBreakCash) {
            ((FormLabel) this.activity.findViewById(R.id.item_breakCash_2)).setContent(ToastUtils.getString(data, "breakCash"), false);
        }
        return Unit.INSTANCE;
    }
}
