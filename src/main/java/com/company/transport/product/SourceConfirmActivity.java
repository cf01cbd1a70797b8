package com.company.transport.product;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.company.core.activity.BaseActivity;
import app.ui.ConfirmDialog;
import com.company.core.component.FormLabel;
import com.company.core.component.Star;
import com.company.core.component.TitleText;
import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.web.WebActivity;

import android.content.Intent;
import app.binding.OnClickById;
import transport.product.ConfirmCountdownEndListener;
import transport.product.ConfirmSelectObserver;
import transport.product.ConfirmSubmitAction;
import transport.product.HideExpiredConfirmAction;
import transport.product.SourceConfirmViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 查看货源
 */

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0010\t\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010!\u001a\u00020\"H\u0014J\b\u0010#\u001a\u00020\"H\u0014J\b\u0010$\u001a\u00020\"H\u0007J\b\u0010%\u001a\u00020\"H\u0007J\b\u0010&\u001a\u00020\"H\u0007J\b\u0010'\u001a\u00020\"H\u0007J\u0010\u0010(\u001a\u00020\"2\u0006\u0010)\u001a\u00020*H\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u001b\u0010\u0015\u001a\u00020\u00168BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u0017\u0010\u0018R\u001a\u0010\u001b\u001a\u00020\u001cX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u0006+",
	d2 = {"Lcom/company/transport/product/SourceConfirmActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "data", "Lcom/google/gson/JsonObject;", "getData", "()Lcom/google/gson/JsonObject;", "setData", "(Lcom/google/gson/JsonObject;)V", "dialog", "Lcom/company/core/component/ConfirmDialog;", "getDialog", "()Lcom/company/core/component/ConfirmDialog;", "setDialog", "(Lcom/company/core/component/ConfirmDialog;)V", "issueWay", "", "getIssueWay", "()I", "setIssueWay", "(I)V", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;", "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;", "viewModel", "Lcom/company/transport/product/SourceConfirmViewModel;", "getViewModel", "()Lcom/company/transport/product/SourceConfirmViewModel;", "setViewModel", "(Lcom/company/transport/product/SourceConfirmViewModel;)V", "initViewModel", "", "initViews", "onAgree", "onAgreement", "onBack", "onConfirm", "setDateBack", "dateBack", "", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class SourceConfirmActivity extends BaseActivity {
	
	public final static int DEFAULT_FLAG = 0;
	public SourceConfirmViewModel viewModel;
	public final Lazy preferences$delegate = LazyKt.lazy(new PreferencesProvider(this));
	public int issueWay;
	public JsonObject data;
	public ConfirmDialog dialog;
	
	@Override
	public void initViewModel() {
		final DecimalFormat format = new DecimalFormat("0.##");
		format.setRoundingMode(RoundingMode.FLOOR);
		ViewModel model = new ViewModelProvider(this).get(SourceConfirmViewModel.class);
		viewModel = (SourceConfirmViewModel) model;
		getViewModel().result.observe(this, new ConfirmSelectObserver(this));
		JsonElement element = JsonParser.parseString(getIntent().getStringExtra("data"));
		data = element.getAsJsonObject();
		issueWay = ToastUtils.getInt(getData(), "issueWay");
		if (issueWay == 2) {
			((Button) findViewById(R.id.bn_confirm)).setText("立即参团");
		}
		
		((FormLabel) findViewById(R.id.item_car)).setOnRequest(new BespokeCashUpdater(this, format));
		// 12: the third and fourth arguments take their default values
		ConfirmDialog confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
		dialog = confirmDialog;
		
		confirmDialog.withView(new ConfirmClickAction(this));
	}
	
	@Override
	public void initViews() {
		final DecimalFormat format = new DecimalFormat("0.##");
		format.setRoundingMode(RoundingMode.FLOOR);
		long dateBack = ToastUtils.getLong(getData(), "dateBack");
		CountdownView countdownView = (CountdownView) findViewById(R.id.tx_times);
		// The third argument (the callback) is left out: null
		ViewUtilsKt.setCountdown(dateBack, countdownView, null, new HideExpiredConfirmAction(this));
		((CountdownView) findViewById(R.id.tx_times)).setOnCountdownEndListener(new ConfirmCountdownEndListener(this));
		TextView cashView = (TextView) findViewById(R.id.tx_bespokeCash);
		StringBuilder builder = new StringBuilder().append("货主已交预约金: ");
		String cash = format.format(ToastUtils.getDouble(getData(), "bespokeCash"));
		cashView.setText(builder.append(ToastUtils.formatNumber(cash)).append('元').toString());
		((TitleText) findViewById(R.id.item_totalTrainNum)).setContent(Intrinsics.stringPlus(ToastUtils.getString(getData(), "totalTrainNum"), "次"));
		TitleText productView = (TitleText) findViewById(R.id.item_totalProductNum);
		String productNum = format.format(ToastUtils.getDouble(getData(), "totalProductNum"));
		productView.setContent(Intrinsics.stringPlus(ToastUtils.formatNumber(productNum), "吨"));
		if (issueWay == 1) {
			((TextView) findViewById(R.id.tx_offeredNum)).setVisibility(View.GONE);
		}
		
		if (issueWay == 2) {
			((TextView) findViewById(R.id.tx_offeredNum)).setText(Html.fromHtml("已有<font color='#FB3232'>" + ToastUtils.getString(getData(), "offeredNum") + "人</font>参团"));
			((LinearLayout) findViewById(R.id.ly_car)).setVisibility(View.VISIBLE);
			((TitleText) findViewById(R.id.item_totalTrainNum)).setContent(Intrinsics.stringPlus(ToastUtils.getString(getData(), "remainTrainNum"), "次"));
			((TitleText) findViewById(R.id.item_totalTrainNum)).setTitle("剩余车次");
			productView = (TitleText) findViewById(R.id.item_totalProductNum);
			productNum = format.format(ToastUtils.getDouble(getData(), "remainProductNum"));
			productView.setContent(Intrinsics.stringPlus(ToastUtils.formatNumber(productNum), "吨"));
			((TitleText) findViewById(R.id.item_totalProductNum)).setTitle("剩余运量");
		}
		
		((TextView) findViewById(R.id.tx_loadFullAddress)).setText(ToastUtils.getString(getData(), "loadFullAddress"));
		((TextView) findViewById(R.id.tx_unloadFullAddress)).setText(ToastUtils.getString(getData(), "unloadFullAddress"));
		((TitleText) findViewById(R.id.item_transportType)).setContent(ToastUtils.getInt(getData(), "transportType") == 1 ? "往复" : "单程");
		String expectCost = Intrinsics.stringPlus(ToastUtils.getString(getData(), "expectCost"), "元");
		if (ToastUtils.getDouble(getData(), "expectCost") > (double) 10000) {
			String cost = format.format(ToastUtils.getDouble(getData(), "expectCost") / (double) 10000);
			expectCost = Intrinsics.stringPlus(ToastUtils.formatNumber(cost), "万元");
		}
		
		((TitleText) findViewById(R.id.item_expectCost)).setContent(expectCost);
		((TitleText) findViewById(R.id.item_productTypeName)).setContent(ToastUtils.getString(getData(), "productNameName"));
		((TitleText) findViewById(R.id.item_tradeTimes)).setContent(ToastUtils.getSubString(getData(), "startTime", 0, 10) + "~" + ToastUtils.getSubString(getData(), "endTime", 0, 10));
		if (ToastUtils.hasValue(getData(), "specialRequireName")) {
			JsonArray requireArray = getData().getAsJsonArray("specialRequireName");
			String specialRequire = ToastUtils.join(requireArray, ",");
			((TitleText) findViewById(R.id.item_specialRequire)).setContentVisible(specialRequire);
		} else {
			((TitleText) findViewById(R.id.item_specialRequire)).setVisibility(View.GONE);
		}
		
		if (issueWay == 2) {
			((TitleText) findViewById(R.id.item_bespokeCash)).setContent(Intrinsics.stringPlus(ToastUtils.getString(getData(), "singleBespokeCash"), "元/车"));
			((TitleText) findViewById(R.id.item_breakCash)).setContent(Intrinsics.stringPlus(ToastUtils.getString(getData(), "singleBreakCash"), "元/车"));
		} else {
			((TitleText) findViewById(R.id.item_bespokeCash)).setContent(Intrinsics.stringPlus(ToastUtils.formatNumber(format.format(ToastUtils.getDouble(getData(), "bespokeCash"))), "元"));
			((TitleText) findViewById(R.id.item_breakCash)).setContent(Intrinsics.stringPlus(ToastUtils.formatNumber(format.format(ToastUtils.getDouble(getData(), "breakCash"))), "元"));
		}
		
		TextView priceView = (TextView) findViewById(R.id.tx_linePrice);
		String price = format.format(ToastUtils.getDouble(getData(), "linePrice"));
		priceView.setText(ToastUtils.formatNumber(price));
		priceView = (TextView) findViewById(R.id.tx_preLinePrice);
		price = format.format(ToastUtils.getDouble(getData(), "yuanDun"));
		priceView.setText(ToastUtils.formatNumber(price));
		
		if (ToastUtils.getString(getData(), "logo").length() > 0) {
			String logo = ToastUtils.getString(getData(), "logo");
			Glide.with(this).asDrawable().load(logo).apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into((ImageView) findViewById(R.id.im_issueHeadPortrait));
		}
		
		((TextView) findViewById(R.id.tx_issueName)).setText(ToastUtils.getString(getData(), "issueName"));
		((Star) findViewById(R.id.item_issueStar)).setScore(Integer.parseInt(String.format("%.0f", Arrays.copyOf(new Object[] { Float.valueOf(getData().get("score").getAsFloat()) }, 1))));
		if (issueWay != 2) {
			TextView bespokeCashView = (TextView) findViewById(R.id.tx_bespokeCash_2);
			StringBuilder bespokeBuilder = new StringBuilder().append("预约金: ");
			price = format.format(ToastUtils.getDouble(getData(), "bespokeCash"));
			bespokeCashView.setText(bespokeBuilder.append(ToastUtils.formatNumber(price)).append('元').toString());
		} else {
			((TextView) findViewById(R.id.tx_bespokeCash_2)).setText("预约金: 0元");
		}
		
		if (((SharedPreferencesUtils) preferences$delegate.getValue()).getUserType() == DEFAULT_FLAG) {
			((LinearLayout) findViewById(R.id.ly_agree)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tx_agree)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tx_agree)).setText(Html.fromHtml("我方授权在运输协议签署时，将由示例平台确认的网络货运平台签订<font color='#0071F4'>《货物运输协议》</font>，并承诺将按照上述网络货运平台的要求履行相关承运义务"));
		}
		
	}

	public final SourceConfirmViewModel getViewModel() {
		SourceConfirmViewModel model = this.viewModel;
		if (model == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		}

		return model;
	}

	public final JsonObject getData() {
		JsonObject json = this.data;
		if (json == null) {
			Intrinsics.throwUninitializedPropertyAccessException("data");
		}

		return json;
	}

	@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n",
			d2 = {"<anonymous>", "Lcom/company/core/util/SharedPreferencesUtils;"}, mv = {1, 5, 1}, xi = 48)
	static final class PreferencesProvider extends Lambda<SharedPreferencesUtils> implements Function0<SharedPreferencesUtils> {
		PreferencesProvider(SourceConfirmActivity activity) {
			super(0);
			this.activity = activity;
		}

		public final SharedPreferencesUtils invoke() {
			return new SharedPreferencesUtils(activity);
		}

		final SourceConfirmActivity activity;
	}

	@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
			d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
	static final class ConfirmClickAction extends Lambda<Unit> implements Function1<View, Unit> {
		ConfirmClickAction(SourceConfirmActivity activity) {
			super(1);
			this.activity = activity;
		}

		public Unit invoke(View v) {
			ConfirmDialog confirmDialog = activity.dialog;
			if (confirmDialog == null) {
				Intrinsics.throwUninitializedPropertyAccessException("dialog");
			}
			// Cancel does nothing but close (the default action)
			confirmDialog.initText(v, "确认接单？", "", "取消", activity.issueWay == 1 ? "确认接单" : "确认参团", new ConfirmSubmitAction(activity), app.ui.EmptyActionTwo.INSTANCE);
			return Unit.INSTANCE;
		}

		final SourceConfirmActivity activity;
	}

	@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
			d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48)
	static final class BespokeCashUpdater extends Lambda<Unit> implements Function1<String, Unit> {
		BespokeCashUpdater(SourceConfirmActivity activity, DecimalFormat format) {
			super(1);
			this.activity = activity;
			this.format = format;
		}

		public Unit invoke(String it) {
			double cash;
			TextView view;
			StringBuilder builder;
			String text;
			if (it.length() > 0) {
				cash = Integer.parseInt(it) * ToastUtils.getDouble(activity.getData(), "singleBespokeCash");
				view = (TextView) activity.findViewById(R.id.tx_bespokeCash_2);
				builder = new StringBuilder().append("预约金: ");
				String formatted = format.format(cash);
				text = builder.append(ToastUtils.formatNumber(formatted)).append('元').toString();
			} else {
				view = (TextView) activity.findViewById(R.id.tx_bespokeCash_2);
				text = "预约金: 0元";
			}
			view.setText(text);
			return Unit.INSTANCE;
		}

		final SourceConfirmActivity activity;
		final DecimalFormat format;
	}

	/**
	 * Ticks or unticks the agreement (ic_select).
	 */
	@OnClickById(id = "ic_select")
	public void onAgree() {
		Integer state = getViewModel().result.getValue();
		getViewModel().result.setValue(state != null && state == 1 ? 0 : 1);
	}

	/**
	 * Opens the 《货物运输协议》 that the tick agrees to.
	 */
	@OnClickById(id = "tx_agreement")
	public void onAgreement() {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("webUrl", "https://contract.example/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C/%E8%B4%A7%E7%89%A9%E8%BF%90%E8%BE%93%E5%90%88%E5%90%8C%EF%BC%88%E7%BD%91%E8%B4%A7%E7%89%88%EF%BC%89.html");
		intent.putExtra("navTitle", "货物运输协议");
		startActivity(intent);
	}

	@OnClickById(id = "bn_back")
	public void onBack() {
		finish();
	}

	/**
	 * Asks to confirm taking or joining; where the agreement tick shows, it must be ticked first.
	 */
	@OnClickById(id = "bn_confirm")
	public void onConfirm() {
		Integer state = getViewModel().result.getValue();
		if (((LinearLayout) findViewById(R.id.ly_agree)).getVisibility() == 0 && (state == null || state != 1)) {
			ToastUtils.showToast(this, "请先阅读并同意《货物运输协议》", handler);
			return;
		}
		dialog.getDialog().show();
	}

	public SourceConfirmActivity() {
		super(R.layout.activity_source_confirm);
	}
}
