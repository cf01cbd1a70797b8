/*
 * Edits a freight capacity listing before it is published. The form state lives in three LiveData
 * of FreightPublishViewModel: transportInfoVo holds the times, percents and fleet, splitProfit
 * holds the fleet's profit share, and transportLines holds one JSON object per route, with
 * observers that redraw the views on every set. Default dates are seeded first; opened with
 * from=manage, the activity fetches an existing listing by serialNumber, flattens its nested
 * detail into those same shapes and replaces the state. Route lines become WayItem views,
 * notifyWayItems prices each line once coordinates, price and fleet figures are known, and check
 * enables submit only when the rules pass and each line is complete. Submitting packs the state
 * into a transportInfoVos body for the preview screen, and the city, fleet and other screens
 * answer through onActivityResult.
 */
package com.company.transport.publish;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.activity.BaseActivity;
import app.binding.FieldMarker;
import app.binding.OnClickById;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import app.ui.FormValidator;
import com.company.core.util.DateUtils;
import app.ui.util.ToastUtils;
import com.company.transport.R;
import app.city.CityViewModel;
import com.company.transport.component.DialogFleetDriver;
import app.transport.dialog.DialogTimes;
import app.transport.dialog.RouteCostCalculator;
import app.transport.dialog.WayItem;
import com.company.transport.entity.Fleet;

import androidx.core.view.ViewGroupKt;
import app.publish.FreightFleetViewModel;
import app.publish.FreightPublishViewModel;
import app.ui.ConfirmDialog;
import app.util.CommonUtilKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * 发布（运单编辑）
 */
public final class FreightPublishActivity extends BaseActivity {

    /**
     * Holds the first activity that reaches onResume. Later instances never replace it while it
     * lives; it is cleared when that activity is destroyed.
     */
    public static FreightPublishActivity instance;

    /**
     * Shared with every WayItem through setViewModel, so a line view and this activity read and
     * write the same transportInfoVo, splitProfit and transportLines.
     */
    @FieldMarker
    public FreightPublishViewModel viewModel;
    /**
     * Only handed on to fleetDialog, which shows the members of the chosen fleet.
     */
    public FreightFleetViewModel freightFleetViewModel;

    public DialogFleetDriver fleetDialog;
    /** 接单截止 and 运输周期 are picked in it; built in initViews. */
    public DialogTimes timesDialog;
    public final String theme = "orange";
    /**
     * Holds the field rules registered in initValidate; check asks it whether they all pass.
     */
    public final FormValidator validate = new FormValidator();

    /**
     * Starts true, so back leaves at once; only check changes it, and only to false, after which
     * back asks for confirmation first.
     */
    public boolean isSave = true;

    public FreightPublishActivity() {
        super(R.layout.activity_freight_publish);
    }

    public final FreightPublishViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(FreightPublishViewModel.class);
        new ViewModelProvider(this).get(CityViewModel.class);
        freightFleetViewModel = new ViewModelProvider(this).get(FreightFleetViewModel.class);

        // The deadline gets an explicit midnight time so it has the same date-time shape as
        // bespokeStartTime below.
        getViewModel().setField(getViewModel().transportInfoVo, "bespokeEndTime", DateUtils.dateAfterDays(7) + " 00:00:00");

        getViewModel().setField(getViewModel().transportInfoVo, "bespokeStartTime", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        // The transport period defaults to days 9 to 10 from today, after the 7-day order
        // deadline; showTransportInfo shows only the first 10 characters of these two values.
        getViewModel().setField(getViewModel().transportInfoVo, "transportStartTime", DateUtils.dateAfterDays(9));
        getViewModel().setField(getViewModel().transportInfoVo, "transportEndTime", DateUtils.dateAfterDays(10));

        // Editing an existing listing: its detail, once fetched, replaces the defaults seeded
        // above. A manage launch without serialNumber stops at requireNonNull with a
        // NullPointerException.
        if ("manage".equals(getIntent().getStringExtra("from"))) {
            String serialNumber = getIntent().getStringExtra("serialNumber");
            Objects.requireNonNull(serialNumber);
            // The detail nests percents and cash in each line's breakInfo and fleet figures in
            // teamInfo; the loop and the lines after it copy them onto the flat keys that the
            // form, check and onSubmit use.
            getViewModel().getDetail(serialNumber, data -> {
                ToastUtils.logJson("详情回显", data);
                JsonArray transportInfoVos = data.getAsJsonArray("transportInfoVos");
                // Only the first transportInfoVo of the listing is edited.
                JsonObject transportInfoVo = transportInfoVos.get(0).getAsJsonObject();
                JsonArray transportLines = transportInfoVo.getAsJsonArray("transportLines");
                int i = 0;
                for (JsonElement item : transportLines) {

                    JsonObject line = item.getAsJsonObject();

                    // An address name may arrive as an array of parts; it is joined with spaces
                    // into the one string that WayItem shows and check tests, e.g. parts a, b, c
                    // become "a b c".
                    String loadAddressName = line.get("loadAddressName").isJsonArray()
                            ? ToastUtils.joinArray(line.getAsJsonArray("loadAddressName"), " ")
                            : ToastUtils.getString(line, "loadAddressName");
                    line.addProperty("loadAddressName", loadAddressName);

                    String unloadAddressName = line.get("unloadAddressName").isJsonArray()
                            ? ToastUtils.joinArray(line.getAsJsonArray("unloadAddressName"), " ")
                            : ToastUtils.getString(line, "unloadAddressName");
                    line.addProperty("unloadAddressName", unloadAddressName);

                    JsonObject breakInfo = line.getAsJsonObject("breakInfo");
                    // The percents are one value for the whole listing, so they are taken from the
                    // first line only; onSubmit later copies them back into every line's
                    // breakInfo.
                    if (i == 0) {
                        // 预约百分比，保证金百分比
                        transportInfoVo.addProperty("bespokePercent", ToastUtils.getString(breakInfo, "bespokePercent"));
                        transportInfoVo.addProperty("breakPercent", ToastUtils.getString(breakInfo, "breakPercent"));
                    }
                    // Cash stays per line, and the breakInfo id is kept as breakInfoId so that
                    // onSubmit can put it back as breakInfo.id.
                    line.addProperty("bespokeCash", ToastUtils.getString(breakInfo, "bespokeCash"));
                    line.addProperty("breakCash", ToastUtils.getString(breakInfo, "breakCash"));
                    line.addProperty("breakInfoId", ToastUtils.getInt(breakInfo, "id"));

                    i++;
                }
                // The fleet figures below are stored under the same keys that a fleet picked in
                // onActivityResult sets, so showTransportInfo and notifyWayItems read both cases
                // alike.
                JsonObject teamInfo = data.getAsJsonObject("teamInfo");
                JsonArray teamTransportation = teamInfo.getAsJsonArray("teamTransportation");
                ToastUtils.logJson("teamInfo", teamInfo);

                JsonArray tramUsers = teamInfo.getAsJsonArray("tramUsers");
                // 车队名字
                transportInfoVo.addProperty("agentName", ToastUtils.getString(teamInfo, "name"));
                // 车辆数
                transportInfoVo.addProperty("agentNumber", teamTransportation.size());
                // 成员数
                transportInfoVo.addProperty("totalPerson", tramUsers == null ? 0 : tramUsers.size());
                // 车队满载量
                transportInfoVo.addProperty("overallLoad", ToastUtils.getInt(teamInfo, "overallLoad"));
                JsonObject splitProfit = transportInfoVo.getAsJsonObject("splitProfit");

                // 分润
                getViewModel().splitProfit.setValue(splitProfit);
                // When the first transportInfoVo wraps another transportInfoVo, the inner object
                // becomes the form state in place of the outer one.
                getViewModel().transportInfoVo.setValue(transportInfoVo.has("transportInfoVo") ? transportInfoVo.getAsJsonObject("transportInfoVo") : transportInfoVo);
                // Lines are set after transportInfoVo, so the line costs worked out when
                // showTransportLines runs use the new fleet and percent figures.
                getViewModel().transportLines.setValue(transportLines);
                ToastUtils.logJson("transportLines", transportLines);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void initViews() {

        // Both dialogs are built here, before initForm binds the touch listeners that open them.
        timesDialog = new DialogTimes(this, theme);

        fleetDialog = new DialogFleetDriver(this);
        fleetDialog.setFleetViewModel(freightFleetViewModel);

        initForm();
    }

    @Override
    public void initValidate() {

        // 预约结束时间
        FormValidator.add$default(validate, "bespokeEndTime", getViewModel().transportInfoVo, findViewById(R.id.item_bespokeEndTime), null, null, false, false, 120, null);
        // 交易开始时间
        FormValidator.add$default(validate, "transportStartTime", getViewModel().transportInfoVo, findViewById(R.id.item_tradeTimes), null, null, false, false, 120, null);
        // 交易结束时间
        FormValidator.add$default(validate, "transportEndTime", getViewModel().transportInfoVo, findViewById(R.id.item_tradeTimes), null, null, false, false, 120, null);
        // 预约金比例
        FormValidator.add$default(validate, "bespokePercent", getViewModel().transportInfoVo, findViewById(R.id.item_bespokePercent), BespokePercentValidator.INSTANCE, null, true, false, 16, null);
        // 保证金比例
        FormValidator.add$default(validate, "breakPercent", getViewModel().transportInfoVo, findViewById(R.id.item_breakPercent), (Function1<String, String>) it -> {
            // Empty passes; outside 1 to 50 gives the range message; inside it the deposit must
            // also be no less than the booking percent, e.g. booking 5 with deposit 3 fails while
            // deposit 5 passes.
            String text = "";
            if (it.length() > 0) {
                double breakPercent = Double.parseDouble(it);

                boolean between = 1.0 <= breakPercent && breakPercent <= 50.0;
                if (!between) {
                    text = "保证金比例范围1~50%";
                } else {
                    // The booking percent is read from transportInfoVo, not from its field; while
                    // that value is 0 or below, any deposit inside the range passes.
                    double bespokePercent = ToastUtils.getLiveDouble(getViewModel().transportInfoVo, "bespokePercent");
                    if (bespokePercent > 0.0
                            && breakPercent < bespokePercent) {
                        text = "保证金比例必须大于等于预约金比例";
                    }
                }
            }
            return text;
        }, null, true, false, 16, null);
        // 车队id
        FormValidator.add$default(validate, "agentId", getViewModel().transportInfoVo, findViewById(R.id.item_agentId), null, null, false, false, 120, null);
        // splitProfitPercent
        FormValidator.add$default(validate, "splitProfitPercent", getViewModel().splitProfit, findViewById(R.id.item_splitProfitPercent), SplitProfitPercentValidator.INSTANCE, (Function0<Boolean>) () -> {
            // onActivityResult hides this field for a fleet whose isVirtual isn't 1, and the rule
            // is then skipped, so the cleared, hidden field is not checked.
            FormLabel item_splitProfitPercent = findViewById(R.id.item_splitProfitPercent);
            // return true执行Validator；return false略过验证
            return item_splitProfitPercent.getVisibility() != View.GONE;
        }, true, false, 0, null);
    }

    /**
     * Recomputes the submit button from the rules and the lines on each call; it runs after
     * changes to the form state, the lines, the addresses and the prices.
     */
    public final void check() {

        // Starts true, so an empty lines array counts as complete; any line missing a load name,
        // an unload name or a price turns it false.
        boolean lineFulled = true;
        JsonArray transportLines = getViewModel().transportLines.getValue();
        for (JsonElement item : transportLines) {
            JsonObject data = item.getAsJsonObject();
            if (ToastUtils.getString(data, "loadAddressName").length() == 0)
                lineFulled = false;
            if (ToastUtils.getString(data, "unloadAddressName").length() == 0)
                lineFulled = false;
            // A price of 0 counts as missing, so a line with a free route cannot be submitted.
            if (ToastUtils.getDouble(data, "linePrice") == 0.0)
                lineFulled = false;
        }

        // The button's background and enabled state are always set together, orange when enabled
        // and light gray when not.
        if (validate.isCheck() && lineFulled) {
            ((Button)findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_orange_corner4);
            ((Button)findViewById(R.id.bn_submit)).setEnabled(true);
        } else {
            ((Button)findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_lightgray_corner4);
            ((Button)findViewById(R.id.bn_submit)).setEnabled(false);
        }

        // Any key in transportInfoVo marks the form as holding input, and onBackPressed then shows
        // the exit dialog instead of leaving.
        if (!getViewModel().transportInfoVo.getValue().keySet().isEmpty()) {
            isSave = false;
        }
    }

    public final void notifyWayItems() {
        LinearLayout ly_way = findViewById(R.id.ly_way);
        Iterator<View> children = ViewGroupKt.iterator(ly_way);
        // index counts every child of ly_way, so each WayItem is paired with the transportLines
        // entry at its child position; showTransportLines builds the children in array order to
        // keep these equal.
        int index = 0;
        while (children.hasNext()) {
            View child = children.next();
            if (child instanceof WayItem) {
                WayItem wayItem = (WayItem)child;
                JsonObject line = getViewModel().transportLines.getValue().get(index).getAsJsonObject();
                // The item is given the entry afresh on each pass because add and delete replace
                // the whole array with changed deep copies.
                wayItem.data = line;
                String loadAddress = ToastUtils.getString(line, "loadAddressName");
                String unloadAddress = ToastUtils.getString(wayItem.data, "unloadAddressName");
                wayItem.setLoadAddress(loadAddress);
                wayItem.setUnloadAddress(unloadAddress);
                ((FormLabel)wayItem.findViewById(R.id.item_linePrice))
                        .setContentIfNotEqual(ToastUtils.getString(wayItem.data, "yuanChe"));

                String loadLatitudeLongitude = ToastUtils.getString(wayItem.data, "loadLatitudeLongitude");
                String unloadLatitudeLongitude = ToastUtils.getString(wayItem.data, "unloadLatitudeLongitude");
                JsonObject transportInfoVo = wayItem.viewModel.transportInfoVo.getValue();
                JsonObject splitProfit = wayItem.viewModel.splitProfit.getValue();

                // These figures come from wayItem.viewModel, the same view model as this
                // activity's, set on each item in showTransportLines.
                int agentNumber = ToastUtils.getInt(transportInfoVo, "agentNumber");
                double overallLoad = ToastUtils.getDouble(transportInfoVo, "overallLoad");
                double splitProfitPercent = ToastUtils.getDouble(splitProfit, "splitProfitPercent");
                double bespokePercent = ToastUtils.getDouble(transportInfoVo, "bespokePercent"); // 预约百分比
                double breakPercent = ToastUtils.getDouble(transportInfoVo, "breakPercent"); // 保证金百分比

                // 最多保留2位小数，向下取整
                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                // With pattern 0.## and FLOOR, e.g. 12.349 becomes "12.34" and 12.0 becomes "12".
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);

                ToastUtils.log("loadLatitudeLongitude:" + loadLatitudeLongitude + ",unloadLatitudeLongitude:" + unloadLatitudeLongitude);

                // 装卸坐标、运价和车队信息齐全时才计算线路成本
                if (loadLatitudeLongitude.length() > 0 && unloadLatitudeLongitude.length() > 0) {
                    boolean hasLinePrice = ((FormLabel)wayItem.findViewById(R.id.item_linePrice)).getValue().length() > 0;
                    // A figure at 0 or below means the fleet or a percent is not filled in yet,
                    // and no route is queried for this line.
                    if (hasLinePrice && agentNumber > 0 && overallLoad > 0.0 && bespokePercent > 0.0 && breakPercent > 0.0) {
                        String origin = wayItem.format(loadLatitudeLongitude);
                        String destination = wayItem.format(unloadLatitudeLongitude);
                        // Every figure is captured now into the RouteCostCalculator with the item,
                        // so the route answer is priced with the values current at this call; a
                        // later change takes effect on the next notifyWayItems.
                        wayItem.viewModel.queryRoute(origin, destination, new RouteCostCalculator(wayItem, overallLoad, agentNumber, decimalFormat, splitProfitPercent, bespokePercent, breakPercent));
                    }
                }
            }
            // Counts non-WayItem children too, so the index stays the child position.
            index++;
        }
    }

    /** 中断发布: asked when leaving with unsaved changes. */
    public ConfirmDialog confirmDialog;

    /**
     * Binds the form to the view model: the percent fields, the fleet members, the route lines,
     * and the dialog asked when leaving unsaved.
     */
    public final void initForm() {
        // The exit dialog asked by onBackPressed: one action finishes the activity and the other
        // does nothing.
        confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm);
        confirmDialog.withView(view -> {
            confirmDialog.initText(view, "中断发布", "运力尚未发布，确定要退出吗？", "取消", "退出", () -> {
                finish();
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        // The split-profit percent goes into splitProfit, not transportInfoVo; onSubmit sends
        // splitProfit as its own object.
        bindPercent(R.id.item_bespokePercent, getViewModel().transportInfoVo, "bespokePercent");
        bindPercent(R.id.item_breakPercent, getViewModel().transportInfoVo, "breakPercent");
        bindPercent(R.id.item_splitProfitPercent, getViewModel().splitProfit, "splitProfitPercent");
        // Every set of transportInfoVo or splitProfit refills its fields and re-runs check, and
        // every set of transportLines rebuilds all WayItems.
        getViewModel().transportInfoVo.observe(this, this::showTransportInfo);
        getViewModel().splitProfit.observe(this, value -> {
            ((FormLabel) findViewById(R.id.item_splitProfitPercent)).setContentIfNotEqual(ToastUtils.getString(value, "splitProfitPercent"));
            check();
        });
        getViewModel().transportLines.observe(this, this::showTransportLines);
        // 接单截止: an hour from the next one on
        CommonUtilKt.bindTouchListener(findViewById(R.id.item_bespokeEndTime), it -> {
            // The earliest pickable time is now plus 3,600,000 ms, one hour; the picked value
            // replaces bespokeEndTime, whose observer redraws it and runs check.
            timesDialog.pick("接单截止时间", true, new Date(System.currentTimeMillis() + 3600000), value -> {
                getViewModel().setField(getViewModel().transportInfoVo, "bespokeEndTime", value);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // 运输周期: the first day from tomorrow on, then the last day from the first on
        CommonUtilKt.bindTouchListener(findViewById(R.id.item_tradeTimes), it -> {
            // Start and end are stored by separate callbacks, so each one set fires the
            // transportInfoVo observer by itself.
            timesDialog.pickPeriod(findViewById(R.id.item_tradeTimes), start -> {
                getViewModel().setField(getViewModel().transportInfoVo, "transportStartTime", start);
                return Unit.INSTANCE;
            }, end -> {
                getViewModel().setField(getViewModel().transportInfoVo, "transportEndTime", end);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // 选择车队: the company's fleets (AssignActivity from=freight answers 206 with the fleet in data)
        CommonUtilKt.bindTouchListener(findViewById(R.id.item_agentId), it -> {
            // onActivityResult matches the fleet answer by its resultCode 206, not by this request
            // code.
            startActivityForResult(new Intent(this, com.company.transport.dismantle.AssignActivity.class).putExtra("from", "freight"), 206);
            return Unit.INSTANCE;
        });
        // 查看车队成员
        CommonUtilKt.bindTouchListener(findViewById(R.id.tx_fleet_more), it -> {
            // An agentId of 0 or below means no fleet is chosen yet, so a toast asks for one
            // instead of opening the dialog.
            long agentId = ToastUtils.getLong(getViewModel().transportInfoVo.getValue(), "agentId");
            if (agentId > 0) {
                fleetDialog.show(agentId);
            } else {
                ToastUtils.showToast(this, "请先选择车队");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Typing into a percent field stores it and computes the line costs again. The field's text is
     * read when the watcher runs: the field writes a lone "." back as "0." first, and the text the
     * outer change hands on is then stale, so storing it would write "." back into the field again.
     */
    private void bindPercent(int id, androidx.lifecycle.MutableLiveData<JsonObject> target, String key) {
        FormLabel label = findViewById(id);
        CommonUtilKt.bindTextWatcher(label.getEditText(), text -> {
            getViewModel().setField(target, key, label.getValue());
            // Each line's cost uses these percents, so every item is priced again after a change.
            notifyWayItems();
            return Unit.INSTANCE;
        });
    }

    /** Shows the capacity fields of the form state. */
    private void showTransportInfo(JsonObject info) {
        ((FormItem) findViewById(R.id.item_bespokeEndTime)).setContent(ToastUtils.getString(info, "bespokeEndTime"));
        ((TextView) findViewById(R.id.tx_transportStartTime)).setText(ToastUtils.getSubStringField(info, "transportStartTime", 0, 10));
        ((TextView) findViewById(R.id.tx_transportEndTime)).setText(ToastUtils.getSubStringField(info, "transportEndTime", 0, 10));
        ((FormLabel) findViewById(R.id.item_bespokePercent)).setContentIfNotEqual(ToastUtils.getString(info, "bespokePercent"));
        ((FormLabel) findViewById(R.id.item_breakPercent)).setContentIfNotEqual(ToastUtils.getString(info, "breakPercent"));
        // Fleet fields are filled only when agentId exists and are otherwise left as they are;
        // e.g. totalPerson 5 shows "5人" and overallLoad 30 shows "30吨".
        if (info.has("agentId")) {
            ((FormItem) findViewById(R.id.item_agentId)).setContent(ToastUtils.getString(info, "agentName"));
            ((FormLabel) findViewById(R.id.item_person)).setContent(ToastUtils.getInt(info, "totalPerson") + "人", false);
            ((FormLabel) findViewById(R.id.item_overallLoad)).setContent(ToastUtils.getString(info, "overallLoad") + "吨", false);
        }
        // Runs on each set of the form state, so the submit button follows every stored change.
        check();
    }

    /** One WayItem per route line; an empty list starts with one empty line. */
    private void showTransportLines(JsonArray lines) {
        // An empty array is replaced with one blank line and the method returns; that set fires
        // this observer again, and the second pass builds the item.
        if (lines.size() == 0) {
            JsonArray first = new JsonArray();
            first.add(new JsonObject());
            getViewModel().transportLines.setValue(first);
            return;
        }
        LinearLayout ly_way = findViewById(R.id.ly_way);
        // Every item is rebuilt on each change to the lines, which keeps child order equal to
        // array order for notifyWayItems and keeps each captured index current.
        ly_way.removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            final int index = i;
            WayItem wayItem = new WayItem(this);
            wayItem.setViewModel(getViewModel());
            wayItem.setIndex(index);
            wayItem.setEnd(index == lines.size() - 1);
            // Only the last line offers add, and delete shows only while more than one line
            // exists, so these buttons never take the list below one line.
            wayItem.findViewById(R.id.bn_add).setVisibility(wayItem.getEnd() ? View.VISIBLE : View.GONE);
            wayItem.findViewById(R.id.bn_delete).setVisibility(lines.size() > 1 ? View.VISIBLE : View.GONE);
            wayItem.setLoadAddressCallback(() -> {
                pickPlace(0, index);
                return Unit.INSTANCE;
            });
            wayItem.setUnloadAddressCallback(() -> {
                pickPlace(1, index);
                return Unit.INSTANCE;
            });
            wayItem.setAddCallback(() -> {
                // The current array is copied, changed and set as the new value, which fires the
                // observer and rebuilds the items.
                JsonArray more = getViewModel().transportLines.getValue().deepCopy();
                more.add(new JsonObject());
                getViewModel().transportLines.setValue(more);
                return Unit.INSTANCE;
            });
            wayItem.setDeleteCallback(() -> {
                JsonArray fewer = getViewModel().transportLines.getValue().deepCopy();
                // Removes by the captured index, e.g. lines A, B, C with delete on index 1 become
                // A, C.
                fewer.remove(index);
                getViewModel().transportLines.setValue(fewer);
                return Unit.INSTANCE;
            });
            ly_way.addView(wayItem);
            // 运价（元/车）
            CommonUtilKt.bindTextWatcher(((FormLabel) wayItem.findViewById(R.id.item_linePrice)).getEditText(), text -> {
                getViewModel().setLineField("linePrice", text, index);
                getViewModel().setLineField("yuanChe", text, index);
                check();
                notifyWayItems();
                return Unit.INSTANCE;
            });
        }
        // Run once after building, so the new items get their data and costs and the button
        // reflects the new lines.
        notifyWayItems();
        check();
    }

    /** The province, city and area of line [index]: requestCode 0 loads, 1 unloads (result 1003). */
    private void pickPlace(int requestCode, int index) {
        Intent intent = new Intent().setClassName(this, "com.company.transport.city.CityActivity");
        // The index goes out with the request and comes back in the result, which is how
        // onActivityResult finds the line to change.
        intent.putExtra("index", index);
        startActivityForResult(intent, requestCode);
    }

    /** Previews the capacity as it will be published; the preview publishes it. */
    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        // Works on deep copies, so the flat form state stays as edited if the user comes back from
        // the preview.
        JsonObject info = getViewModel().transportInfoVo.getValue().deepCopy();
        JsonArray lines = getViewModel().transportLines.getValue().deepCopy();
        for (JsonElement item : lines) {
            JsonObject line = item.getAsJsonObject();
            // Rebuilds each line's breakInfo from the flat keys, reversing the flattening done
            // when a listing loads: the shared percents go into every line while cash stays per
            // line.
            JsonObject breakInfo = new JsonObject();
            breakInfo.addProperty("bespokePercent", ToastUtils.getString(info, "bespokePercent"));
            breakInfo.addProperty("breakPercent", ToastUtils.getString(info, "breakPercent"));
            breakInfo.addProperty("bespokeCash", ToastUtils.getString(line, "bespokeCash"));
            breakInfo.addProperty("breakCash", ToastUtils.getString(line, "breakCash"));
            // Only lines that came from a loaded listing carry breakInfoId; lines added here get
            // no id.
            if (line.has("breakInfoId")) breakInfo.addProperty("id", ToastUtils.getInt(line, "breakInfoId"));
            line.add("breakInfo", breakInfo);
        }
        info.add("transportLines", lines);
        info.add("splitProfit", getViewModel().splitProfit.getValue().deepCopy());
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject body = new JsonObject();
        body.add("transportInfoVos", infos);
        // The serialNumber goes only with an edit of an existing listing.
        if ("manage".equals(getIntent().getStringExtra("from"))) {
            body.addProperty("serialNumber", getIntent().getStringExtra("serialNumber"));
        }
        Intent intent = new Intent(this, FreightPreviewActivity.class);
        // The body travels as a JSON string; onActivityResult acts on result codes, not on this
        // request code 2.
        intent.putExtra("data", body.toString());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择车队
        if (resultCode == 206) {
            JsonObject json = JsonParser.parseString(data == null ? null : data.getStringExtra("data")).getAsJsonObject();
            Fleet fleet = ToastUtils.fromJson(json, Fleet.class);
            getViewModel().setField(getViewModel().transportInfoVo, "transportWay", 1);
            getViewModel().setField(getViewModel().transportInfoVo, "productCategory", 0);
            getViewModel().setField(getViewModel().transportInfoVo, "agentType", 2);
            getViewModel().setField(getViewModel().transportInfoVo, "agentId", fleet.getId());
            getViewModel().setField(getViewModel().transportInfoVo, "truckType", 2);
            getViewModel().setField(getViewModel().transportInfoVo, "agentName", fleet.getName());
            getViewModel().setField(getViewModel().transportInfoVo, "agentNumber", fleet.getNumber());
            getViewModel().setField(getViewModel().transportInfoVo, "totalPerson", fleet.getTotalPerson());
            getViewModel().setField(getViewModel().transportInfoVo, "overallLoad", fleet.getOverallLoad());
            // An isVirtual of 1 keeps the split-profit field; any other value clears its stored
            // value and hides it, which also skips its rule in initValidate.
            if (fleet.isVirtual() != 1) {
                getViewModel().setField(getViewModel().splitProfit, "splitProfitPercent", "");
                ((FormLabel)findViewById(R.id.item_splitProfitPercent)).setContent("", false);
                ((FormLabel)findViewById(R.id.item_splitProfitPercent)).setVisibility(View.GONE);
            } else {
                ((FormLabel)findViewById(R.id.item_splitProfitPercent)).setVisibility(View.VISIBLE);
            }
            // Reprices the lines with the new fleet's vehicle count and load.
            notifyWayItems();
        }
        // 选择装卸地址
        if (resultCode == 1003) {
            String names = data == null ? null : data.getStringExtra("names");
            Objects.requireNonNull(names);
            String codes = data.getStringExtra("codes");
            Objects.requireNonNull(codes);
            int index = data.getIntExtra("index", 0);
            // Request code 0 sets the load address and 1 the unload address, as passed by
            // pickPlace.
            if (requestCode == 0) {
                getViewModel().setLineField("loadAddressName", names, index);
                getViewModel().setLineField("loadAddress", codes, index);
                getViewModel().queryLocation(names, (lng, lat) -> {
                    // The looked-up coordinates are stored as text, e.g. lng 116.4 and lat 39.9
                    // become "[116.4,39.9]"; only with both ends present does notifyWayItems query
                    // a route.
                    getViewModel().setLineField("loadLatitudeLongitude", "[" + lng + "," + lat + "]", index);
                    notifyWayItems();
                    return Unit.INSTANCE;
                });
                // check runs now for the new name, while the cost waits for the coordinates and is
                // worked out in the callback.
                check();
            }
            if (requestCode == 1) {
                getViewModel().setLineField("unloadAddressName", names, index);
                getViewModel().setLineField("unloadAddress", codes, index);
                getViewModel().queryLocation(names, (lng, lat) -> {
                    getViewModel().setLineField("unloadLatitudeLongitude", "[" + lng + "," + lat + "]", index);
                    notifyWayItems();
                    return Unit.INSTANCE;
                });
                check();
            }
        }
        // 清空表单
        if (resultCode == 201) {
            // Empties all three states, then blanks the fields directly as well, because
            // showTransportInfo touches the fleet fields only when agentId exists and would leave
            // the old fleet shown.
            getViewModel().transportLines.setValue(getViewModel().emptyTransportLines);
            getViewModel().transportInfoVo.setValue(new JsonObject());
            getViewModel().splitProfit.setValue(new JsonObject());

            ((FormItem)findViewById(R.id.item_bespokeEndTime)).setContent("");
            ((TextView)findViewById(R.id.tx_transportStartTime)).setText("");
            ((TextView)findViewById(R.id.tx_transportEndTime)).setText("");

            ((FormLabel)findViewById(R.id.item_bespokePercent)).setContent("", true);
            ((FormLabel)findViewById(R.id.item_breakPercent)).setContent("", true);
            ((FormItem)findViewById(R.id.item_agentId)).setContent("");
            ((FormLabel)findViewById(R.id.item_splitProfitPercent)).setContent("", true);

            ((FormLabel)findViewById(R.id.item_person)).setContent("", true);
            ((FormLabel)findViewById(R.id.item_overallLoad)).setContent("", true);

            ((TextView)findViewById(R.id.tx_fleet_more)).setText("查看车队成员");
        }
        // Result 202 closes the form.
        if (resultCode == 202) {
            finish();
        }
    }

    @Override
    @OnClickById(id = "bn_back")
    public void onBackPressed() {
        // While isSave is false the exit dialog decides; its exit action calls finish.
        if (!isSave) {
            // 未保存时确认是否退出
            confirmDialog.dialog.show();
            return;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(instance == null){
            instance = this;
        }
    }

    @Override
    public void onDestroy() {
        // Clears only if this is the stored instance, so destroying a later instance keeps the
        // first one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
