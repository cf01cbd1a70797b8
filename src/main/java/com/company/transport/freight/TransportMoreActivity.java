package com.company.transport.freight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.company.core.activity.BaseActivity;
import com.company.core.component.FormItem;
import com.company.core.component.ImageText;
import com.company.core.component.Star;
import com.company.core.component.TitleText;
import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.FleetDriverAdapter;
import com.company.transport.component.DialogShare;
import com.company.transport.entity.Driver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import android.content.Intent;
import app.binding.OnClickById;
import app.freight.ui.FreightViewModel;
import app.freight.ui.TransportMoreCountdownListener;
import app.freight.ui.TransportMoreEndedAction;
import app.freight.ui.TransportMoreScrollListener;

//货运详情
@Metadata(d1 = {"\u0000B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0010\t\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0010\u0010!\u001a\u00020\"2\u0006\u0010\t\u001a\u00020\nH\u0002J\b\u0010#\u001a\u00020\"H\u0014J\b\u0010$\u001a\u00020\"H\u0014J\b\u0010%\u001a\u00020\"H\u0007J\b\u0010&\u001a\u00020\"H\u0007J\b\u0010'\u001a\u00020\"H\u0007J\b\u0010(\u001a\u00020\"H\u0007J\b\u0010)\u001a\u00020\"H\u0007J\u0010\u0010*\u001a\u00020\"2\u0006\u0010+\u001a\u00020,H\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0011\u0010\u0012R\u001a\u0010\u0015\u001a\u00020\u0016X\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u001a\u0010\u001b\u001a\u00020\u001cX\u0086.¢\u0006\u000e\n\u0000\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 ¨\u0006-"}, d2 = {"Lcom/company/transport/freight/TransportMoreActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "adapter", "Lcom/company/transport/adapter/FleetDriverAdapter;", "getAdapter", "()Lcom/company/transport/adapter/FleetDriverAdapter;", "setAdapter", "(Lcom/company/transport/adapter/FleetDriverAdapter;)V", "data", "Lcom/google/gson/JsonObject;", "getData", "()Lcom/google/gson/JsonObject;", "setData", "(Lcom/google/gson/JsonObject;)V", "preferences", "Lcom/company/core/util/SharedPreferencesUtils;", "getPreferences", "()Lcom/company/core/util/SharedPreferencesUtils;", "preferences$delegate", "Lkotlin/Lazy;", "shareDialog", "Lcom/company/transport/component/DialogShare;", "getShareDialog", "()Lcom/company/transport/component/DialogShare;", "setShareDialog", "(Lcom/company/transport/component/DialogShare;)V", "viewModel", "Lcom/company/transport/freight/FreightViewModel;", "getViewModel", "()Lcom/company/transport/freight/FreightViewModel;", "setViewModel", "(Lcom/company/transport/freight/FreightViewModel;)V", "initFreightMore", "", "initViewModel", "initViews", "onAttent", "onBack", "onShare", "onSubmit", "onTop", "setDateBack", "dateBack", "", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class TransportMoreActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public final Lazy preferences$delegate = LazyKt.lazy(new PreferencesFactory());
    public FreightViewModel viewModel;
    public FleetDriverAdapter adapter;
    public DialogShare shareDialog;

    @Override
    public void initViewModel() {
        viewModel = (FreightViewModel) new ViewModelProvider(this).get(FreightViewModel.class);
        String serialNumber = getIntent().getStringExtra("serialNumber");
        Intrinsics.checkNotNull(serialNumber);
        long orderId = getIntent().getLongExtra("tlId", 0L);
        final TransportMoreActivity activity = this;
        // load the freight details in the view model scope and fill the views with the result
        viewModel.getFreightMoreByTime(serialNumber, orderId,
                new Function1<JsonObject, Unit>() {
                    @Override
                    public Unit invoke(JsonObject it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        activity.data = it;
                        ((ImageText) activity.findViewById(R.id.bn_attent)).setIcon(ToastUtils.getInt(it, "isFocus") == 1 ? (R.drawable.ic_heart_full) : (R.drawable.ic_heart));
                        ((ImageText) activity.findViewById(R.id.bn_attent)).setText(ToastUtils.getInt(it, "isFocus") == 1 ? "已关注" : "关注");
                        long dateBack = ToastUtils.getLong(it, "dateback");
                        CountdownView countdownView = (CountdownView) activity.findViewById(R.id.tx_endTime);
                        Intrinsics.checkNotNullExpressionValue(countdownView, "tx_endTime");

                        ViewUtilsKt.setCountdown(dateBack, countdownView, null, new TransportMoreEndedAction(activity));
                        ((CountdownView) activity.findViewById(R.id.tx_endTime)).setOnCountdownEndListener(new TransportMoreCountdownListener(activity));

                        TextView textView = (TextView) activity.findViewById(R.id.tx_bespokeCash);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("司机已交预约金: ").append(ToastUtils.getString(it, "bespokeCash")).append('元');
                        textView.setText(stringBuilder.toString());

                        TextView textView1 = (TextView) activity.findViewById(R.id.tx_loadFullAddress);
                        JsonArray asJsonArray = it.getAsJsonArray("loadAddressName");
                        Intrinsics.checkNotNullExpressionValue(asJsonArray, "data.getAsJsonArray(\"loadAddressName\")");
                        textView1.setText(ToastUtils.joinArray(asJsonArray, " "));

                        TextView textView2 = (TextView) activity.findViewById(R.id.tx_unloadFullAddress);
                        JsonArray asJsonArray2 = it.getAsJsonArray("unloadAddressName");
                        Intrinsics.checkNotNullExpressionValue(asJsonArray2, "data.getAsJsonArray(\"unloadAddressName\")");
                        textView2.setText(ToastUtils.joinArray(asJsonArray2, " "));

                        ((TitleText) activity.findViewById(R.id.item_transportationType)).setContent(ToastUtils.getString(it, "transportationCategory"));
                        ((TitleText) activity.findViewById(R.id.item_transportationCategory)).setContent(ToastUtils.getString(it, "transportationType"));
                        ((TitleText) activity.findViewById(R.id.item_number)).setContent(ToastUtils.getInt(it, "number") + "车");

                        double costValue = ToastUtils.getDouble(it, "expectCost");
                        if (costValue > 10000) {
                            ((TitleText) activity.findViewById(R.id.item_expectCost)).setContent((costValue / 10000) + "万元");
                        } else {
                            ((TitleText) activity.findViewById(R.id.item_expectCost)).setContent(costValue + "元");
                        }

                        int agentType = ToastUtils.getInt(it, "agentType");
                        ((TitleText) activity.findViewById(R.id.item_agentType)).setContent(agentType == 1 ? "个人" : "车队");

                        ((TitleText) activity.findViewById(R.id.item_bespokeEndTime)).setContent(ToastUtils.getString(it, "bespokeEndTime"));

                        StringBuilder tradeTimes = new StringBuilder();
                        tradeTimes.append(ToastUtils.getSubstring(it, "transportStartTime", 0, 10)).append('~');
                        ((TitleText) activity.findViewById(R.id.item_tradeTimes)).setContent((tradeTimes.append(ToastUtils.getSubstring(it, "transportEndTime", 0, 10)).toString()));

                        costValue = ToastUtils.getDouble(it, "bespokeCash");
                        if (costValue > 10000) {
                            ((TitleText) activity.findViewById(R.id.item_bespokeCash)).setContent((costValue / 10000) + "万元");
                        } else {
                            ((TitleText) activity.findViewById(R.id.item_bespokeCash)).setContent(costValue + "元");
                        }

                        costValue = ToastUtils.getDouble(it, "breakCash");
                        if (costValue > 10000) {
                            ((TitleText) activity.findViewById(R.id.item_breakCash)).setContent((costValue / 10000) + "万元");
                        } else {
                            ((TitleText) activity.findViewById(R.id.item_breakCash)).setContent(costValue + "元");
                        }
                        ((TextView) activity.findViewById(R.id.tx_yuanChe)).setText(ToastUtils.getString(it, "yuanChe"));
                        if (ToastUtils.getString(it, "issueHeadPortrait").length() > 0) {
                            String issueHeadPortrait = ToastUtils.getString(it, "issueHeadPortrait");
                            Glide.with(activity).asDrawable().load(issueHeadPortrait).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) activity.findViewById(R.id.im_issueHeadPortrait));
                        }
                        ((TextView) activity.findViewById(R.id.tx_issueName)).setText(ToastUtils.getString(it, "issueName"));
                        ((Star) activity.findViewById(R.id.item_issueStar)).setScore(Integer.parseInt(String.format("%.0f", (double) ToastUtils.getDouble(it, "issueStar"))));

                        if (agentType == 1) {
                            ((LinearLayout) activity.findViewById(R.id.ly_person)).setVisibility(View.VISIBLE);
                            JsonObject carInfo = it.getAsJsonObject("transportationInfo");
                            ImageView imageView = (ImageView) activity.findViewById(R.id.im_car);
                            Intrinsics.checkNotNullExpressionValue(imageView, "im_car");
                            Intrinsics.checkNotNullExpressionValue(carInfo, "transportationInfo");
                            ViewUtilsKt.loadImage(imageView, ToastUtils.getString(carInfo, "icon"));

                            ((TextView) activity.findViewById(R.id.tx_mark)).setText(ToastUtils.getString(carInfo, "mark"));

                            ((FormItem) activity.findViewById(R.id.item_vehicleTypeName)).setContent(ToastUtils.getString(carInfo, "transportationCategory"));

                            ((FormItem) activity.findViewById(R.id.item_vehicleVarietyName)).setContent(ToastUtils.getString(carInfo, "transportationType"));

                            ((FormItem) activity.findViewById(R.id.item_load)).setContentWithEnd(ToastUtils.getString(carInfo, "load"), "吨");
                        }

                        if (agentType == 2) {
                            ((LinearLayout) activity.findViewById(R.id.ly_team_container)).setVisibility(View.VISIBLE);

                            JsonObject teamInfo = it.getAsJsonObject("teamInfo");
                            ((FormItem) activity.findViewById(R.id.item_overallLoad)).setContent(ToastUtils.getString(teamInfo, "overallLoad") + "吨");

                            JsonArray team = teamInfo.getAsJsonArray("tramUsers");
                            int size = team.size();
                            if (size > 0) {
                                StringBuilder stringBuilder1 = new StringBuilder();
                                stringBuilder1.append("车队信息(").append(size).append(')');
                                ((TextView) activity.findViewById(R.id.tx_fleet_info)).setText(stringBuilder1.toString());
                            }
                            List<Driver> drivers = new ArrayList();

                            for (JsonElement item : team) {
                                JsonObject info = item.getAsJsonObject();
                                Intrinsics.checkNotNullExpressionValue(info, "team");
                                long id = ToastUtils.getLong(info, "id");
                                String name = ToastUtils.getString(info, "name");
                                String mark = ToastUtils.getString(info, "mark");
                                String headPortrait = ToastUtils.getString(info, "headPortrait");
                                String transportationType = ToastUtils.getString(info, "transportationType");
                                String transportationCategory = ToastUtils.getString(info, "transportationCategory");
                                BigDecimal load = ToastUtils.getBigDecimal(info, "load");
                                drivers.add(new Driver(id, 0, name, null, null, null, mark, headPortrait, null, null, transportationType, transportationCategory, load, "orange"));
                            }
                            activity.adapter.setList(drivers);
                            ViewGroup.LayoutParams layoutParams = ((RecyclerView) activity.findViewById(R.id.ly_team)).getLayoutParams();
                            int i = app.util.CommonUtilKt.dpToPixelDefault(132.0f);
                            layoutParams.height = i * drivers.size();
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void initViews() {
        adapter = new FleetDriverAdapter();
        ((RecyclerView) findViewById(R.id.ly_team)).setAdapter(adapter);
        ((ScrollView) findViewById(R.id.ly_scroll)).setOnScrollChangeListener(new TransportMoreScrollListener(this));
        shareDialog = new DialogShare(this);
        shareDialog.init();
    }

    /** The capacity as loaded. */
    public JsonObject data;

    /** Follows the capacity, or unfollows it. */
    @OnClickById(id = "bn_attent")
    public final void onAttent() {
        if (data == null) return;
        boolean follow = ToastUtils.getInt(data, "isFocus") != 1;
        viewModel.follow(getIntent().getStringExtra("serialNumber"), getIntent().getLongExtra("tlId", 0L), follow, followed -> {
            data.addProperty("isFocus", followed ? 1 : 0);
            ((ImageText) findViewById(R.id.bn_attent)).setIcon(followed ? R.drawable.ic_heart_full : R.drawable.ic_heart);
            ((ImageText) findViewById(R.id.bn_attent)).setText(followed ? "已关注" : "关注");
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    @OnClickById(id = "bn_share")
    public final void onShare() {
        shareDialog.show();
    }

    /** 邀约: invites this capacity with own cargo sources. */
    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        Intent intent = new Intent(this, SourceInviteActivity.class);
        intent.putExtra("serialNumber", getIntent().getStringExtra("serialNumber"));
        intent.putExtra("tlId", getIntent().getLongExtra("tlId", 0L));
        startActivity(intent);
    }

    @OnClickById(id = "bn_top")
    public final void onTop() {
        ((ScrollView) findViewById(R.id.ly_scroll)).smoothScrollTo(0, 0);
    }

    public TransportMoreActivity() {
        super(com.company.transport.R.layout.activity_transport_more);
    }

    final class PreferencesFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new SharedPreferencesUtils(TransportMoreActivity.this);
        }

        public PreferencesFactory() {
            super(0);
        }
    }
}
