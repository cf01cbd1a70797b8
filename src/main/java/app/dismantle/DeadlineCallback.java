/*
 * Observes issue data and copies its three deadlines into their form items. It then re-runs the
 * activity's form check so the check sees the new values.
 */
package app.dismantle;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

public final class DeadlineCallback implements androidx.lifecycle.Observer {
    public final DismantleActivity activity;

    @Override
    public final void onChanged(Object value) {
        DismantleActivity activity = this.activity;
        // The order deadline is shown with its ":00:00" suffix replaced by a one-character hour
        // marker, matching the hour-only picker. The sign and pay deadlines are shown as they are.
        JsonObject data = (JsonObject) value;
        ((FormItem) activity.findViewById(R.id.item_orderDeadline)).setContent(kotlin.text.StringsKt.replace(ToastUtils.getString(data, "orderDeadline"), ":00:00", "时", false));
        ((FormItem) activity.findViewById(R.id.item_signDeadline)).setContent(ToastUtils.getString(data, "signDeadline"));
        ((FormItem) activity.findViewById(R.id.item_payDeadline)).setContent(ToastUtils.getString(data, "payDeadline"));
        activity.onCheck();
    }

    public DeadlineCallback(DismantleActivity activity) {
        this.activity = activity;
    }
}
