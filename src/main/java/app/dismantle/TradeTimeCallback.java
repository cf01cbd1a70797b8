/*
 * Observes trade time data and shows its range as the first ten characters of startTime and
 * endTime joined by '~'. It then re-runs the form check.
 */
package app.dismantle;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

public final class TradeTimeCallback implements androidx.lifecycle.Observer {
    public final DismantleActivity activity;

    @Override
    public final void onChanged(Object value) {
        DismantleActivity activity = this.activity;
        JsonObject data = (JsonObject) value;
        FormItem item = (FormItem) activity.findViewById(R.id.item_tradeTimes_2);
        StringBuilder builder = new StringBuilder();
        // Taking characters 0 to 10 keeps only the yyyy-MM-dd part of a longer timestamp, so a
        // value with a time of day shows as its date alone.
        builder.append(ToastUtils.getSubstring(data, "startTime", 0, 10)).append('~');
        item.setContent(builder.append(ToastUtils.getSubstring(data, "endTime", 0, 10)).toString());
        activity.onCheck();
    }

    public TradeTimeCallback(DismantleActivity activity) {
        this.activity = activity;
    }
}
