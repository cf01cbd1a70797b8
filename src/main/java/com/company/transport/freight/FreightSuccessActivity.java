/*
 * Parses the JSON object passed as the "data" intent extra and fills the success page with the
 * load and unload addresses, the mileage and the transport date range; the parsed object is kept
 * in data for getData.
 */
package com.company.transport.freight;

import android.widget.TextView;

import com.company.core.activity.BaseActivity;
import com.company.core.component.TitleText;
import app.ui.util.ToastUtils;
import com.company.transport.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class FreightSuccessActivity extends BaseActivity {

    public FreightSuccessActivity() {
        super(R.layout.activity_freight_success);
    }

    /**
     * Stays null until initViews runs, then holds the parsed intent payload.
     */
    public JsonObject data;

    public JsonObject getData() {
        return data;
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initViews() {

        // The extra must be a JSON object string, or getAsJsonObject throws and the page cannot be
        // built.
        data = com.google.gson.JsonParser.parseString(getIntent().getStringExtra("data")).getAsJsonObject();

        // Both address arrays need at least three entries: index 2 becomes the title, and 0 and 1
        // the content.
        JsonArray fromAddressNames = data.getAsJsonArray("loadAddressName");
        TitleText fromText = findViewById(R.id.item_from);
        fromText.setTitle(fromAddressNames.get(2).getAsString());
        fromText.setContent(fromAddressNames.get(0).getAsString() + " " + fromAddressNames.get(1).getAsString());

        JsonArray toAddressNames = data.getAsJsonArray("unloadAddressName");
        TitleText toText = findViewById(R.id.item_to);
        toText.setTitle(toAddressNames.get(2).getAsString());
        toText.setContent(toAddressNames.get(0).getAsString() + " " + toAddressNames.get(1).getAsString());

        // Mileage is shown as the field's string value, with no unit formatting here.
        TextView textView = findViewById(R.id.tx_meters);
        textView.setText(ToastUtils.getStringField(data, "mileage"));

        // Only the first ten characters of each time are kept, so a 19-character timestamp loses
        // its last nine; the range shows as "start~end".
        String startDate = ToastUtils.getSubStringField(data, "transportStartTime", 0, 10);
        String endDate = ToastUtils.getSubStringField(data, "transportEndTime", 0, 10);
        ((TitleText)findViewById(R.id.item_tradeTimes)).setContent(startDate + "~" + endDate);

    }

}
