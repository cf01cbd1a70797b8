package com.company.transport.product;

import android.widget.TextView;

import com.company.core.activity.BaseActivity;
import com.company.core.component.TitleText;
import app.binding.OnClickById;
import app.ui.util.ToastUtils;
import com.company.transport.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 接单成功: the source just taken or joined (extra "data", the source as the confirm screen had it).
 * Closing it goes back to the source's detail, which loads again.
 */
public final class SourceSuccessActivity extends BaseActivity {

    public SourceSuccessActivity() {
        super(R.layout.activity_source_success);
    }

    public JsonObject data;

    public JsonObject getData() {
        return data;
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initViews() {
        data = JsonParser.parseString(getIntent().getStringExtra("data")).getAsJsonObject();

        // Province and city as the content, the area (the third name) as the title; a name that
        // is missing stays empty.
        setPlace((TitleText) findViewById(R.id.item_from), data.getAsJsonArray("loadAddressName"));
        setPlace((TitleText) findViewById(R.id.item_to), data.getAsJsonArray("unloadAddressName"));

        ((TextView) findViewById(R.id.tx_meters)).setText(ToastUtils.getString(data, "mileage") + "km");
        ((TextView) findViewById(R.id.tx_loadFullAddress)).setText(ToastUtils.getString(data, "loadFullAddress"));
        ((TextView) findViewById(R.id.tx_unloadFullAddress)).setText(ToastUtils.getString(data, "unloadFullAddress"));

        // The trade period as dates, e.g. 2024-07-01~2030-12-31.
        String startDate = ToastUtils.getSubString(data, "startTime", 0, 10);
        String endDate = ToastUtils.getSubString(data, "endTime", 0, 10);
        ((TitleText) findViewById(R.id.item_tradeTimes)).setContent(startDate + "~" + endDate);
        ((TitleText) findViewById(R.id.item_productTypeName)).setContent(ToastUtils.getString(data, "productNameName"));
    }

    private void setPlace(TitleText view, JsonArray names) {
        String[] parts = new String[]{"", "", ""};
        for (int i = 0; names != null && i < names.size() && i < 3; i++) {
            parts[i] = names.get(i).getAsString();
        }
        view.setTitle(parts[2].isEmpty() ? parts[1] : parts[2]);
        view.setContent(parts[0] + " " + parts[1]);
    }

    /** Back to the source's detail. */
    @OnClickById(id = "bn_confirm")
    public void onConfirm() {
        finish();
    }

    @OnClickById(id = "bn_back")
    public void onBack() {
        finish();
    }
}
