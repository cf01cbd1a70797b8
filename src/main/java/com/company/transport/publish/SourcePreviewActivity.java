package com.company.transport.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import com.company.core.component.TitleText;
import app.ui.ColorClickSpan;
import app.ui.util.ToastUtils;
import com.company.transport.R;
import com.company.transport.web.WebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Metadata;
import kotlin.Unit;
import app.binding.OnClickById;
import app.publish.SourcePreviewObserver;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u000b\u001a\u00020\fH\u0014J\b\u0010\r\u001a\u00020\fH\u0014J\"\u0010\u000e\u001a\u00020\f2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00102\b\u0010\u0003\u001a\u0004\u0018\u00010\u0012H\u0014J\b\u0010\u0013\u001a\u00020\fH\u0007J\b\u0010\u0014\u001a\u00020\fH\u0007J\b\u0010\u0015\u001a\u00020\fH\u0007J\b\u0010\u0016\u001a\u00020\fH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.¢\u0006\u0002\n\u0000R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n¨\u0006\u0017"}, d2 = {"Lcom/company/transport/publish/SourcePreviewActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "data", "Lcom/google/gson/JsonObject;", "viewModel", "Lcom/company/transport/publish/SourcePreviewViewModel;", "getViewModel", "()Lcom/company/transport/publish/SourcePreviewViewModel;", "setViewModel", "(Lcom/company/transport/publish/SourcePreviewViewModel;)V", "initViewModel", "", "initViews", "onActivityResult", "requestCode", "", "resultCode", "Landroid/content/Intent;", "onAgree", "onBack", "onSave", "onSubmit", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
@SuppressLint({"ResourceAsColor"})
public final class SourcePreviewActivity extends BaseActivity {

    @SuppressWarnings("all")
    public SourcePreviewViewModel viewModel;

    public static final int DEFAULT_FLAG = 0;
    public JsonObject data;

    public SourcePreviewActivity() {
        super(R.layout.activity_source_preview);
    }


    @Override
    public void initViewModel() {
        ViewModel model = new ViewModelProvider(this).get(SourcePreviewViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(SourcePreviewViewModel::class.java)");
        viewModel = (SourcePreviewViewModel) model;
        viewModel.result.observe(this, new SourcePreviewObserver(this));
    }


    @Override
    public void initViews() {
        Button submitButton = (Button) findViewById(R.id.bn_submit);
        submitButton.setEnabled(false);
        SpannableString spannableString = new SpannableString("我已阅读并同意《货物运输协议（网货版）》《货物运输协议（非网货版）》");
        spannableString.setSpan(new ColorClickSpan(getColor(R.color.blue)) {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intent intent = new Intent(SourcePreviewActivity.this, WebActivity.class);
                intent.putExtra("webUrl",
                        "https://contract.example/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C%EF%BC%88%E7%BD%91%E8%B4%A7%E7%89%88%EF%BC%89.html");
                intent.putExtra("navTitle", "货物运输协议（网货版）");
                SourcePreviewActivity.this.startActivity(intent);
            }
        }, 7, 20, 17);

        spannableString.setSpan(new ColorClickSpan(getColor(R.color.blue)) {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intent intent = new Intent(SourcePreviewActivity.this, WebActivity.class);
                intent.putExtra("webUrl",
                        "https://contract.example/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C%EF%BC%88%E9%9D%9E%E7%BD%91%E8%B4%A7%E7%89%88%EF%BC%89.html");
                intent.putExtra("navTitle", "货物运输协议（非网货版）");
                SourcePreviewActivity.this.startActivity(intent);
            }
        }, 20, spannableString.length(), 17);

        TextView agrBtn = findViewById(R.id.tx_agree);
        agrBtn.setMovementMethod(LinkMovementMethod.getInstance());
        agrBtn.setText(spannableString);
        agrBtn.setHighlightColor(getColor(R.color.transparent));

        String dataString = getIntent().getStringExtra("data");
        data = JsonParser.parseString(dataString).getAsJsonObject();

        JsonObject contractInfoVo = data.getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
        JsonObject transportLine = contractInfoVo.getAsJsonObject("transportLines");
        JsonObject transport = contractInfoVo.getAsJsonObject("transport");
        JsonObject products = contractInfoVo.getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject breakInfo = contractInfoVo.getAsJsonObject("breakInfo");

        ((TextView) findViewById(R.id.tx_loadFullAddress)).setText(ToastUtils.getString(transportLine, "loadFullAddress"));
        ((TextView) findViewById(R.id.tx_unloadFullAddress)).setText(ToastUtils.getString(transportLine, "unloadFullAddress"));
        ((TitleText) findViewById(R.id.item_totalProductNum)).setContent(ToastUtils.getString(products, "num") + "吨");
        ((TitleText) findViewById(R.id.item_totalTrainNum)).setContent(ToastUtils.getString(transport, "trainNumber") + "车");
        ((TitleText) findViewById(R.id.item_bespokeCash)).setContent(ToastUtils.getString(breakInfo, "bespokeCash") + "元");
        ((TitleText) findViewById(R.id.item_breakCash)).setContent(ToastUtils.getString(breakInfo, "breakCash") + "元");

        ((TextView) findViewById(R.id.tx_linePrice)).setText(ToastUtils.getString(transportLine, "linePrice"));

        double mileage = ToastUtils.getDouble(transportLine, "mileage");
        if (mileage != 0) {
            double preLinePrice = (ToastUtils.getDouble(transportLine, "linePrice") / mileage);
            ((TextView) findViewById(R.id.tx_preLinePrice)).setText(String.format("%.2f", preLinePrice));
        }

        if (ToastUtils.getInt(products, "unit") != 1) {
            ((TextView) findViewById(R.id.tx_linePrice_unit)).setText("元/车");
            ((TextView) findViewById(R.id.tx_preLinePrice_unit)).setText("元/车公里");
        }
    }


    /** Ticks or unticks the agreement. */
    @OnClickById(id = "ic_select")
    public final void onAgree() {
        Integer value = viewModel.result.getValue();
        viewModel.result.setValue(value != null && value == 1 ? 0 : 1);
    }

    /** Publishes the source; the publish screen closes (202). */
    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        viewModel.publish(data, () -> {
            setResult(202);
            finish();
            return Unit.INSTANCE;
        });
    }

    /** Keeps the source as the draft; the publish screen starts over (201). */
    @OnClickById(id = "bn_save")
    public final void onSave() {
        viewModel.save(data, () -> {
            setResult(201);
            finish();
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 202) {
            setResult(202);
            finish();
        }
        if (resultCode == 201) {
            setResult(201);
            finish();
        }

    }

}
