/*
 * Shows the capacity the publish form passed in extra data, lets the user tick the agreement, and
 * publishes it. Only the first entry of transportInfoVos is shown: its summary fields fill the
 * TitleText rows, and each of its transportLines becomes a FreightItemView card. The view model's
 * result LiveData holds the agreement tick, and its observer reacts to changes. onSubmit sends the
 * unchanged data object through the view model and, in its callback, returns 202 to the caller and
 * closes.
 */
package com.company.transport.publish;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.company.transport.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.binding.OnClickById;
import app.publish.FreightPreviewObserver;
import app.publish.FreightPublishViewModel;
import app.transport.dialog.FreightItemView;
import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * 运力预览: the capacity as it will be published, the agreement tick, and the publish. Results:
 * 202 after publishing (the publish form closes too).
 */
public final class FreightPreviewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public final Lazy<SharedPreferencesUtils> preferencesDelegate = LazyKt.lazy(() -> new SharedPreferencesUtils(this));

    public FreightPublishViewModel viewModel;

    /** What the publish form sent (data): {serialNumber?, transportInfoVos:[…]}. */
    public JsonObject data;

    public FreightPreviewActivity() {
        super(R.layout.activity_freight_preview);
    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(FreightPublishViewModel.class);
        viewModel.result.observe(this, new FreightPreviewObserver(this));
    }

    @Override
    public void initViews() {
        data = JsonParser.parseString(getIntent().getStringExtra("data")).getAsJsonObject();
        // Requires transportInfoVos to have at least one entry; later entries are not shown.
        JsonObject info = data.getAsJsonArray("transportInfoVos").get(0).getAsJsonObject();
        ((TitleText) findViewById(R.id.item_agentName)).setContent(ToastUtils.getString(info, "agentName"));
        ((TitleText) findViewById(R.id.item_bespokeEndTime)).setContent(ToastUtils.getString(info, "bespokeEndTime"));
        ((TitleText) findViewById(R.id.item_tradeTimes)).setContent(ToastUtils.getSubStringField(info, "transportStartTime", 0, 10)
                + "~" + ToastUtils.getSubStringField(info, "transportEndTime", 0, 10));
        ((TitleText) findViewById(R.id.item_bespokePercent)).setContent(ToastUtils.getString(info, "bespokePercent") + "%");
        ((TitleText) findViewById(R.id.item_breakPercent)).setContent(ToastUtils.getString(info, "breakPercent") + "%");
        // Cards are added in the order of transportLines.
        LinearLayout lyWay = findViewById(R.id.ly_way);
        for (JsonElement item : info.getAsJsonArray("transportLines")) {
            // the form keeps the place names as "province city area"; the card reads them as arrays
            JsonObject line = item.getAsJsonObject().deepCopy();
            line.add("loadAddressName", names(ToastUtils.getString(line, "loadAddressName")));
            line.add("unloadAddressName", names(ToastUtils.getString(line, "unloadAddressName")));
            // Passes true only for the first card added, since the layout is empty at that point.
            lyWay.addView(new FreightItemView(this, line, lyWay.getChildCount() == 0));
        }
        // Opens the publishing agreement in WebActivity, passing its page address and title as
        // extras.
        CommonUtilKt.bindTouchListener(findViewById(R.id.tx_agree), it -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl", "https://contract.example/%E8%BF%90%E5%8A%9B%E5%8F%91%E5%B8%83%E5%8D%8F%E8%AE%AE.html");
            intent.putExtra("navTitle", "运力发布协议");
            startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    /**
     * Splits on runs of spaces after trimming. For example, "四川省  成都市 武侯区" gives [四川省, 成都市, 武侯区].
     * An empty or blank text gives an empty array, because the single empty part is skipped.
     */
    private static JsonArray names(String text) {
        JsonArray array = new JsonArray();
        for (String part : text.trim().split(" +")) {
            if (!part.isEmpty()) array.add(part);
        }
        return array;
    }

    /** Ticks or unticks the agreement. */
    @OnClickById(id = "ic_select")
    public final void onAgree() {
        Integer value = viewModel.result.getValue();
        // Null or 0 becomes 1, and 1 becomes 0.
        viewModel.result.setValue(value != null && value == 1 ? 0 : 1);
    }

    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        viewModel.publish(data, () -> {
            // setResult comes before finish so the caller receives 202.
            setResult(202);
            finish();
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
