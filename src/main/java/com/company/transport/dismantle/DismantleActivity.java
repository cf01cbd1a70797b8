package com.company.transport.dismantle;

import android.view.View;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import app.binding.OnClickById;
import app.dismantle.*;
import app.util.CommonUtilKt;
import com.google.gson.JsonParser;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.core.component.FormSelect;
import com.company.core.component.TitleText;
import app.ui.util.ToastUtils;
import com.company.transport.R;
import app.transport.dialog.DialogTimes;
import com.company.transport.entity.Inventory;
import transport.product.ProductViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Objects;

@Metadata(d1 = {"\u0000V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\b\u0018\0 92\u00020\u0001:\u00019B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010!\u001a\u00020\"2\u0006\u0010\u0003\u001a\u00020#H\u0002J \u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020%2\u0006\u0010'\u001a\u00020%2\u0006\u0010(\u001a\u00020%H\u0002J\u0006\u0010)\u001a\u00020*J\b\u0010+\u001a\u00020*H\u0002J\b\u0010,\u001a\u00020*H\u0002J\b\u0010-\u001a\u00020*H\u0014J\b\u0010.\u001a\u00020*H\u0014J\"\u0010/\u001a\u00020*2\u0006\u00100\u001a\u00020\u00102\u0006\u00101\u001a\u00020\u00102\b\u0010\u0003\u001a\u0004\u0018\u000102H\u0014J\b\u00103\u001a\u00020*H\u0007J\u0006\u00104\u001a\u00020\"J\b\u00105\u001a\u00020*H\u0014J\b\u00106\u001a\u00020*H\u0007J\b\u00107\u001a\u00020*H\u0007J\b\u00108\u001a\u00020*H\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u001a\u0010\u0015\u001a\u00020\u0016X\u0086.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u001a\u0010\u001b\u001a\u00020\u001cX\u0086.\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u0006:"}, d2 = {"Lcom/company/transport/dismantle/DismantleActivity;", "Lcom/company/core/activity/BaseActivity;", "()V", "data", "Lcom/company/transport/entity/Inventory;", "getData", "()Lcom/company/transport/entity/Inventory;", "setData", "(Lcom/company/transport/entity/Inventory;)V", "productViewModel", "Lcom/company/transport/product/ProductViewModel;", "getProductViewModel", "()Lcom/company/transport/product/ProductViewModel;", "setProductViewModel", "(Lcom/company/transport/product/ProductViewModel;)V", "relation", "", "getRelation", "()I", "setRelation", "(I)V", "timesDialog", "Lcom/company/transport/component/DialogTimes;", "getTimesDialog", "()Lcom/company/transport/component/DialogTimes;", "setTimesDialog", "(Lcom/company/transport/component/DialogTimes;)V", "viewModel", "Lcom/company/transport/dismantle/DismantleViewModel;", "getViewModel", "()Lcom/company/transport/dismantle/DismantleViewModel;", "setViewModel", "(Lcom/company/transport/dismantle/DismantleViewModel;)V", "checkCash", "", "Lcom/google/gson/JsonObject;", "getNumber", "", "serialNumber", "psn", "key", "init", "", "initDetail", "initEmpty", "initViewModel", "initViews", "onActivityResult", "requestCode", "resultCode", "Landroid/content/Intent;", "onBack", "onCheck", "onResume", "onSave", "onSubmit", "resetCash", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class DismantleActivity extends BaseActivity {
    public static DismantleActivity instance;
    public DismantleViewModel viewModel;
    public Inventory data = new Inventory();
    public DialogTimes timesDialog;
    public int relation = 2;

    public DismantleActivity() {
        super(R.layout.activity_dismantle);
    }

    /* Re-enables the bespoke and break inputs. */
    public final void resetCash() {
        ((FormSelect) findViewById(R.id.item_bespokeType)).setEnabled(true);
        ((FormSelect) findViewById(R.id.item_breakType)).setEnabled(true);
        ((FormLabel) findViewById(R.id.item_bespokePercent)).setCanEditor(true);
        ((FormLabel) findViewById(R.id.item_bespokeCash_2)).setCanEditor(true);
        ((FormLabel) findViewById(R.id.item_breakPercent)).setCanEditor(true);
        ((FormLabel) findViewById(R.id.item_breakCash_2)).setCanEditor(true);
    }

    @Override
    public void initViews() {
        ViewModel viewModel2 = new ViewModelProvider(this).get(DismantleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this).get(DismantleViewModel::class.java)");
        DismantleViewModel dismantleViewModel = (DismantleViewModel) viewModel2;
        Intrinsics.checkNotNullParameter(dismantleViewModel, "<set-?>");
        this.viewModel = dismantleViewModel;
        ViewModel viewModel3 = new ViewModelProvider(this).get(ProductViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel3, "ViewModelProvider(this).get(ProductViewModel::class.java)");
        Intrinsics.checkNotNullParameter((ProductViewModel) viewModel3, "<set-?>");
        getViewModel().setProducts("issueWay", "1");
        DialogTimes dialogTimes = new DialogTimes(this, "blue");
        Intrinsics.checkNotNullParameter(dialogTimes, "<set-?>");
        this.timesDialog = dialogTimes;
        String serialNumber = getIntent().getStringExtra("serialNumber");
        Intrinsics.checkNotNull(serialNumber);
        Intrinsics.checkNotNullExpressionValue(serialNumber, "intent.getStringExtra(\"serialNumber\")!!");
        String psn = getIntent().getStringExtra("psn");
        Intrinsics.checkNotNull(psn);
        Intrinsics.checkNotNullExpressionValue(psn, "intent.getStringExtra(\"psn\")!!");
        String getNumber = getNumber(serialNumber, psn, "TP_PRODUCT");
        String childNumber = getNumber(serialNumber, psn, "TP_CONTINUE");
        @Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
        final class InitViewsCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o1) {
                JsonObject response = (JsonObject) o1;
                Intrinsics.checkNotNullParameter(response, "it");
                JsonObject contractInfo = response.getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
                DismantleActivity.this.getViewModel().remainTrainNum = ToastUtils.getInt(response, "remainTrainNum");
                DismantleActivity.this.getViewModel().remainProductNum = ToastUtils.getDouble(response, "remainProductNum");
                DismantleActivity.this.getViewModel();
                Intrinsics.checkNotNullParameter(childNumber, "<set-?>");
                DismantleViewModel viewModel = DismantleActivity.this.getViewModel();
                Intrinsics.checkNotNullExpressionValue(contractInfo, "data");
                String number = getNumber;
                Intrinsics.checkNotNullParameter(contractInfo, "data");
                Intrinsics.checkNotNullParameter(number, "serialNumber");
                JsonObject products = contractInfo.get("products").getAsJsonArray().get(0).getAsJsonObject();
                JsonObject transport = contractInfo.get("transport").getAsJsonObject();
                JsonObject transportLines = contractInfo.get("transportLines").getAsJsonObject();
                JsonArray deductions = contractInfo.get("deductions").getAsJsonArray();
                JsonObject breakInfo = contractInfo.get("breakInfo").getAsJsonObject();
                JsonObject issue = contractInfo.get("issue").getAsJsonObject();
                JsonElement assignElement = contractInfo.get("contractAssignVo");
                Objects.requireNonNull(assignElement);
                JsonObject contractAssignVo = !(assignElement instanceof JsonNull) ? contractInfo.get("contractAssignVo").getAsJsonObject() : new JsonObject();
                viewModel.products.setValue(products);
                viewModel.transports.setValue(transport);
                // Join the address arrays into space-separated strings
                Iterator<JsonElement> iterator = transportLines.get("loadAddressName").getAsJsonArray().iterator();
                int index = 0;
                String loadAddressName = "";
                while (iterator.hasNext()) {
                    JsonElement element = iterator.next();
                    loadAddressName = loadAddressName + (index > 0 ? " " : "") + element.getAsString();
                    index++;
                }
                transportLines.addProperty("loadAddressName", loadAddressName);
                Iterator<JsonElement> iterator1 = transportLines.get("unloadAddressName").getAsJsonArray().iterator();
                int index1 = 0;
                String unloadAddressName = "";
                while (iterator1.hasNext()) {
                    JsonElement element = iterator1.next();
                    unloadAddressName = unloadAddressName + (index1 > 0 ? " " : "") + element.getAsString();
                    index1++;
                }
                transportLines.addProperty("unloadAddressName", unloadAddressName);
                Intrinsics.checkNotNullExpressionValue(transportLines, "transportLines");
                transportLines.addProperty("startTime", StringsKt.replace(ToastUtils.getString(transportLines, "startTime"), " 00:00:00", "", false));
                transportLines.addProperty("endTime", StringsKt.replace(ToastUtils.getString(transportLines, "endTime"), " 23:59:59", "", false));
                viewModel.transportLine.setValue(transportLines);
                viewModel.breakInfo.setValue(breakInfo);
                Intrinsics.checkNotNullExpressionValue(issue, "issue");
                issue.addProperty("signDeadline", StringsKt.replace(StringsKt.replace(ToastUtils.getString(issue, "signDeadline"), " 00:00:00", "", false), " 23:00:00", "", false));
                issue.addProperty("payDeadline", StringsKt.replace(ToastUtils.getString(issue, "payDeadline"), " 00:00:00", "", false));
                viewModel.issue.setValue(issue);
                JsonObject deduction = new JsonObject();
                Iterator<JsonElement> iterator2 = deductions.iterator();
                int index2 = 0;
                String deductionRule = "";
                while (iterator2.hasNext()) {
                    JsonElement element = iterator2.next();
                    JsonElement ruleElement = element.getAsJsonObject().get("deductionRule");
                    Objects.requireNonNull(ruleElement);
                    if (!(ruleElement instanceof JsonNull)) {
                        String rule = element.getAsJsonObject().get("deductionRule").getAsString();
                        String deductionMoney = element.getAsJsonObject().get("deductionMoney").getAsString();
                        deductionRule = deductionRule + (index2 == 0 ? "" : ",") + rule;
                        String noDeductionTon;
                        if (Intrinsics.areEqual(rule, "1")) {
                            deduction.addProperty("deductionMoney_1", deductionMoney);
                            noDeductionTon = "";
                        } else {
                            noDeductionTon = element.getAsJsonObject().get("noDeductionTon").getAsString();
                            Intrinsics.checkNotNullExpressionValue(noDeductionTon, "d.asJsonObject[\"noDeductionTon\"].asString");
                        }
                        if (Intrinsics.areEqual(rule, "2")) {
                            deduction.addProperty("deductionMoney_2", deductionMoney);
                            deduction.addProperty("noDeductionTon_2", noDeductionTon);
                        }
                        if (Intrinsics.areEqual(rule, "3")) {
                            deduction.addProperty("deductionMoney_3", deductionMoney);
                            deduction.addProperty("noDeductionTon_3", noDeductionTon);
                        }
                    }
                    index2++;
                }
                deduction.addProperty("deductionRule", deductionRule);
                viewModel.deductions.setValue(deduction);
                viewModel.contractAssignVo.setValue(contractAssignVo);
                DismantleActivity activity = DismantleActivity.this;
                activity.data.setLinePrice(ToastUtils.decimalValue(activity.getViewModel().transportLine, "linePrice"));
                activity.data.setLoadFullAddress(ToastUtils.stringValue(activity.getViewModel().transportLine, "loadFullAddress"));
                activity.data.setUnloadFullAddress(ToastUtils.stringValue(activity.getViewModel().transportLine, "unloadFullAddress"));
                activity.data.setExpectCost(ToastUtils.decimalValue(activity.getViewModel().transportLine, "expectCost"));
                activity.data.setStartTime(ToastUtils.stringValue(activity.getViewModel().transportLine, "startTime"));
                activity.data.setEndTime(ToastUtils.stringValue(activity.getViewModel().transportLine, "endTime"));
                activity.data.setPreLinePrice(ToastUtils.decimalValue(activity.getViewModel().transportLine, "preLinePrice"));
                activity.data.setYuanDun(ToastUtils.decimalValue(activity.getViewModel().transportLine, "yuanDun"));
                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                ((TextView) activity.findViewById(R.id.tx_loadFullAddress)).setText(activity.data.getLoadFullAddress());
                ((TextView) activity.findViewById(R.id.tx_unloadFullAddress)).setText(activity.data.getUnloadFullAddress());
                ((TitleText) activity.findViewById(R.id.item_breakCash)).setTitle("\u9884\u4f30\u8fd0\u8d39");
                String content = Intrinsics.stringPlus(decimalFormat.format(activity.data.getExpectCost()), "\u5143");
                String expectCost = activity.data.getExpectCost().intValue() > 10000
                        ? Intrinsics.stringPlus(decimalFormat.format(activity.data.getExpectCost().doubleValue() / 10000), "\u4e07\u5143") : content;
                ((TitleText) activity.findViewById(R.id.item_breakCash)).setContent(expectCost);
                if (activity.data.getStartTime().length() >= 10 && activity.data.getEndTime().length() >= 10) {
                    TitleText titleText = (TitleText) activity.findViewById(R.id.item_tradeTimes);
                    String substring = activity.data.getStartTime().substring(0, 10);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String substring2 = activity.data.getEndTime().substring(0, 10);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    titleText.setContent(substring + "~" + substring2);
                }
                ((LinearLayout) activity.findViewById(R.id.ly_preLinePrice)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.tx_linePrice)).setText(activity.data.getLinePrice().toString());
                TextView preLinePriceView = (TextView) activity.findViewById(R.id.tx_preLinePrice);
                BigDecimal preLinePrice = activity.data.getPreLinePrice();
                Inventory inventory = activity.data;
                preLinePriceView.setText((preLinePrice != null ? inventory.getPreLinePrice() : inventory.getYuanDun()).toString());
                if (!Intrinsics.areEqual(DismantleActivity.this.getIntent().getStringExtra("from"), "manage")) {
                    DismantleViewModel viewModel7 = DismantleActivity.this.getViewModel();
                    viewModel7.setTransportLine("trainNumber", "");
                    viewModel7.setIssue("linePrice", "");
                    viewModel7.setContractAssign("bespokeType", "1");
                    viewModel7.setContractAssign("bespokePercent", "");
                    viewModel7.setContractAssign("bespokeCash", "");
                    viewModel7.setContractAssign("breakType", "1");
                    viewModel7.setContractAssign("breakPercent", "");
                    viewModel7.setContractAssign("breakCash", "");
                    viewModel7.setProducts("issueWay", "1");
                    viewModel7.setProducts("orderDeadline", "");
                }
                // Prefill from the sub-contract whose serial number matches
                JsonElement subContracts = response.get("subContractInfoVos");
                Objects.requireNonNull(subContracts);
                if (!(subContracts instanceof JsonNull)) {
                    Iterator<JsonElement> iterator3 = response.getAsJsonArray("subContractInfoVos").iterator();
                    JsonElement match = null;
                    while (iterator3.hasNext()) {
                        JsonElement item = iterator3.next();
                        JsonObject itemObject = item.getAsJsonObject();
                        Intrinsics.checkNotNullExpressionValue(itemObject, "item.asJsonObject");
                        if (Intrinsics.areEqual(ToastUtils.getString(itemObject, "serialNumber"), getNumber)) {
                            match = item;
                            break;
                        }
                    }
                    if (match != null) {
                        JsonObject vo = match.getAsJsonObject().getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
                        DismantleViewModel vm = DismantleActivity.this.getViewModel();
                        DismantleViewModel vm2 = DismantleActivity.this.getViewModel();
                        Intrinsics.checkNotNullExpressionValue(vo, "vo");
                        Intrinsics.checkNotNullParameter(vo, "data");
                        JsonObject transport2 = vo.get("transport").getAsJsonObject();
                        JsonObject transportLines2 = vo.get("transportLines").getAsJsonObject();
                        JsonObject breakInfo2 = vo.get("breakInfo").getAsJsonObject();
                        JsonObject issue2 = vo.get("issue").getAsJsonObject();
                        JsonElement assignElement2 = vo.get("contractAssignVo");
                        Objects.requireNonNull(assignElement2);
                        JsonObject contractAssignVo2 = !(assignElement2 instanceof JsonNull) ? vo.get("contractAssignVo").getAsJsonObject() : new JsonObject();
                        Intrinsics.checkNotNullExpressionValue(issue2, "issue");
                        vm2.setProducts("issueWay", ToastUtils.getString(issue2, "issueWay"));
                        Intrinsics.checkNotNullExpressionValue(transport2, "transport");
                        vm2.setTransportLine("trainNumber", ToastUtils.getString(transport2, "trainNumber"));
                        Intrinsics.checkNotNullExpressionValue(transportLines2, "transportLines");
                        vm2.setIssue("linePrice", ToastUtils.getString(transportLines2, "linePrice"));
                        Intrinsics.checkNotNullExpressionValue(breakInfo2, "breakInfo");
                        vm2.setContractAssign("bespokeType", ToastUtils.getString(breakInfo2, "bespokeType"));
                        vm2.setContractAssign("breakType", ToastUtils.getString(breakInfo2, "breakType"));
                        vm2.setContractAssign("bespokePercent", ToastUtils.getString(breakInfo2, "bespokePercent"));
                        vm2.setContractAssign("bespokeCash", ToastUtils.getString(breakInfo2, "bespokeCash"));
                        vm2.setContractAssign("breakPercent", ToastUtils.getString(breakInfo2, "breakPercent"));
                        vm2.setContractAssign("breakCash", ToastUtils.getString(breakInfo2, "breakCash"));
                        vm2.setProducts("orderDeadline", ToastUtils.getString(issue2, "orderDeadline"));
                        vm2.contractAssignVo.setValue(contractAssignVo2);
                        vm.childTrainNumber = ToastUtils.getInt(transport2, "trainNumber");
                        DismantleViewModel vm3 = DismantleActivity.this.getViewModel();
                        JsonObject firstProduct = vo.getAsJsonArray("products").get(0).getAsJsonObject();
                        Intrinsics.checkNotNullExpressionValue(firstProduct, "vo.getAsJsonArray(\"products\")[0].asJsonObject");
                        vm3.childNum = ToastUtils.getDouble(firstProduct, "num");
                        DismantleActivity.this.getViewModel();
                        Intrinsics.checkNotNullParameter(getNumber, "<set-?>");
                    }
                }
                DismantleActivity dismantleActivity = DismantleActivity.this;
                DecimalFormat decimalFormat2 = new DecimalFormat("0.##");
                decimalFormat2.setRoundingMode(RoundingMode.FLOOR);
                ((TitleText) dismantleActivity.findViewById(R.id.item_remainTrainNum)).setTitle("\u53ef\u62c6\u8f6c\u6570\u91cf");
                ((TitleText) dismantleActivity.findViewById(R.id.item_remainTrainNum)).setContent(Intrinsics.stringPlus(ToastUtils.formatNumber(ToastUtils.toDecimal(dismantleActivity.getViewModel().remainProductNum)), "\u5428"));
                ((TitleText) dismantleActivity.findViewById(R.id.item_bespokeCash)).setTitle("\u53ef\u62c6\u8f66\u6b21");
                ((TitleText) dismantleActivity.findViewById(R.id.item_bespokeCash)).setContent(dismantleActivity.getViewModel().remainTrainNum + "\u8f66");
                if (ToastUtils.intValue(dismantleActivity.getViewModel().products, "unit") == 4) {
                    ((TextView) dismantleActivity.findViewById(R.id.tx_linePrice_unit)).setText("\u5143/\u8f66");
                    ((TextView) dismantleActivity.findViewById(R.id.tx_preLinePrice_unit)).setText("\u5143/\u8f66\u516c\u91cc");
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_linePrice)).setLabel("\u5143/\u8f66");
                }
                ((FormSelect) dismantleActivity.findViewById(R.id.item_issueWay)).setCallback(new IssueWayHandler(dismantleActivity));
                FormItem formItem = (FormItem) dismantleActivity.findViewById(R.id.item_assign);
                Intrinsics.checkNotNullExpressionValue(formItem, "item_assign");
                CommonUtilKt.bindTouchListener(formItem, new AssignClickHandler(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_trainNumber)).setOnRequest(new TrainNumberHandler(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_linePrice)).setOnRequest(new LinePriceHandler(dismantleActivity, decimalFormat2));
                ((FormSelect) dismantleActivity.findViewById(R.id.item_bespokeType)).setCallback(new BespokeTypeListener(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_bespokePercent)).setNeedChanged(true);
                ((FormLabel) dismantleActivity.findViewById(R.id.item_bespokePercent)).setOnRequest(new BespokePercentInput(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_bespokeCash_2)).setOnRequest(new BespokeCashInput(dismantleActivity));
                ((FormSelect) dismantleActivity.findViewById(R.id.item_breakType)).setCallback(new BreakTypeListener(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_breakPercent)).setNeedChanged(true);
                ((FormLabel) dismantleActivity.findViewById(R.id.item_breakPercent)).setOnRequest(new BreakPercentInput(dismantleActivity));
                ((FormLabel) dismantleActivity.findViewById(R.id.item_breakCash_2)).setOnRequest(new BreakCashHandler(dismantleActivity));
                FormItem formItem2 = (FormItem) dismantleActivity.findViewById(R.id.item_orderDeadline);
                Intrinsics.checkNotNullExpressionValue(formItem2, "item_orderDeadline");
                CommonUtilKt.bindTouchListener(formItem2, new CutoffTimeClickHandler(dismantleActivity));
                if (Intrinsics.areEqual(dismantleActivity.getIntent().getStringExtra("from"), "manage")) {
                    ((FormSelect) dismantleActivity.findViewById(R.id.item_issueWay)).setValue(ToastUtils.textValue(dismantleActivity.getViewModel().issue, "issueWay"));
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_trainNumber)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().transports, "trainNumber"), false);
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_linePrice)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().transportLine, "linePrice"), false);
                    ((FormSelect) dismantleActivity.findViewById(R.id.item_bespokeType)).setValue(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "bespokeType"));
                    ((FormSelect) dismantleActivity.findViewById(R.id.item_breakType)).setValue(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "breakType"));
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_bespokePercent)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "bespokePercent"), false);
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_bespokeCash_2)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "bespokeCash"), false);
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_breakPercent)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "breakPercent"), false);
                    ((FormLabel) dismantleActivity.findViewById(R.id.item_breakCash_2)).setContent(ToastUtils.textValue(dismantleActivity.getViewModel().breakInfo, "breakCash"), false);
                    FormItem formItem3 = (FormItem) dismantleActivity.findViewById(R.id.item_orderDeadline);
                    String substring3 = ToastUtils.textValue(dismantleActivity.getViewModel().issue, "orderDeadline").substring(0, 13);
                    Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    formItem3.setContent(Intrinsics.stringPlus(substring3, "\u65f6"));
                    ToastUtils.intValue(dismantleActivity.getViewModel().contractAssignVo, "agentType");
                    ((FormItem) dismantleActivity.findViewById(R.id.item_assign)).setContent(ToastUtils.stringValue(dismantleActivity.getViewModel().contractAssignVo, "agentName"));
                    if (ToastUtils.intValue(dismantleActivity.getViewModel().contractAssignVo, "relation") == 1) {
                        dismantleActivity.relation = 1;
                    }
                }
                return Unit.INSTANCE;
            }

            public InitViewsCallback() {
                super(1);
            }
        }
        getViewModel().loadContractInfo(serialNumber, psn, new InitViewsCallback());
        getViewModel().issue.observe(this, new DeadlineCallback(this));
        getViewModel().transportLine.observe(this, new TradeTimeCallback(this));
        getViewModel().transports.observe(this, new ReloadCallback(this));
        getViewModel().breakInfo.observe(this, new PercentVisibilityCallback(this));
    }

    /* Returns whichever of the two numbers contains the key, or an empty string. */
    public final String getNumber(String serialNumber, String psn, String key) {
        String number = "";
        if (StringsKt.contains(serialNumber, key, false)) {
            number = serialNumber;
        } else if (StringsKt.contains(psn, key, false)) {
            number = psn;
        }
        return number;
    }

    public final boolean onCheck() {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        String trainNumber = ToastUtils.textValue(getViewModel().transports, "trainNumber");
        boolean result;
        if (trainNumber.length() > 0) {
            if (Integer.parseInt(trainNumber) <= getViewModel().remainTrainNum + getViewModel().childTrainNumber && Integer.parseInt(trainNumber) > 0) {
                ((FormLabel) findViewById(R.id.item_trainNumber)).hideError();
                result = true;
            } else {
                ((FormLabel) findViewById(R.id.item_trainNumber)).showError("\u9080\u7ea6\u8f66\u6b21\u5fc5\u987b\u5c0f\u4e8e\u5269\u4f59\u8f66\u6b21\u5e76\u4e14\u5927\u4e8e0");
                result = false;
            }
        } else {
            ((FormLabel) findViewById(R.id.item_trainNumber)).showError("\u8bf7\u586b\u5199\u9080\u7ea6\u8f66\u6b21");
            result = false;
        }
        double linePrice = ToastUtils.doubleValue(getViewModel().transportLine, "linePrice");
        double mileage = ToastUtils.doubleValue(getViewModel().transportLine, "mileage");
        if (linePrice > 0.0d && mileage > 0.0d) {
            double linePricePerMile = linePrice / mileage;
            if (!(linePricePerMile < 2.5d) && !(linePricePerMile > 4.0d)) {
                ((FormLabel) findViewById(R.id.item_linePrice)).hideError();
            } else {
                ((FormLabel) findViewById(R.id.item_linePrice)).showError("\u9884\u4f30\u8fd0\u8d39\u5355\u4ef7\u4e0d\u5728\u6b63\u5e38\u8303\u56f4\u5185\uff0c\u7ebf\u8def\u5355\u4ef7\u5e94\u5728" + decimalFormat.format(2.5d * mileage) + '~' + decimalFormat.format(mileage * 4) + "\u4e4b\u95f4");
            }
        }
        if (this.relation == 2) {
            String bespokePercent = ToastUtils.textValue(getViewModel().breakInfo, "bespokePercent");
            if (!StringsKt.contains(bespokePercent, ".", false)) {
                if (bespokePercent.length() > 0) {
                    double bespoke = Double.parseDouble(bespokePercent);
                    if (1.0d <= bespoke && bespoke <= 10.0d) {
                        ((FormLabel) findViewById(R.id.item_bespokePercent)).hideError();
                    } else {
                        ((FormLabel) findViewById(R.id.item_bespokePercent)).showError("\u9884\u7ea6\u91d1\u6bd4\u4f8b\u9700\u57281%~10%\u4e4b\u95f4");
                        result = false;
                    }
                }
            } else {
                result = false;
            }
            if (!checkCash((JsonObject) Objects.requireNonNull(getViewModel().breakInfo.getValue(), "viewModel.breakInfo.value!!"))) {
                result = false;
            }
            String breakPercent = ToastUtils.textValue(getViewModel().breakInfo, "breakPercent");
            if (!StringsKt.contains(breakPercent, ".", false)) {
                if (breakPercent.length() > 0) {
                    double breakValue = Double.parseDouble(breakPercent);
                    if (1.0d <= breakValue && breakValue <= 50.0d) {
                        ((FormLabel) findViewById(R.id.item_breakPercent)).hideError();
                    } else {
                        ((FormLabel) findViewById(R.id.item_breakPercent)).showError("\u4fdd\u8bc1\u91d1\u6bd4\u4f8b\u9700\u57281%~50%\u4e4b\u95f4");
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }
        DismantleViewModel viewModel2 = getViewModel();
        boolean keys = viewModel2.checkItem((JsonObject) Objects.requireNonNull(viewModel2.issue.getValue(), "issue.value!!"), "issueWay", "orderDeadline")
                && viewModel2.checkItem((JsonObject) Objects.requireNonNull(viewModel2.transports.getValue(), "transports.value!!"), "trainNumber")
                && viewModel2.checkItem((JsonObject) Objects.requireNonNull(viewModel2.transportLine.getValue(), "transportLine.value!!"), "linePrice");
        boolean keys2;
        if (ToastUtils.intValue(viewModel2.issue, "issueWay") == 2) {
            keys2 = keys && viewModel2.checkItem((JsonObject) Objects.requireNonNull(viewModel2.breakInfo.getValue(), "breakInfo.value!!"), "bespokeType", "bespokePercent", "bespokeCash", "breakType", "breakPercent", "breakCash");
        } else {
            keys2 = keys && viewModel2.checkItem((JsonObject) Objects.requireNonNull(viewModel2.breakInfo.getValue(), "breakInfo.value!!"), "bespokeType", "bespokeCash", "breakType", "breakCash");
        }
        if (keys2 && result) {
            ((Button) findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_blue_corner4);
            ((Button) findViewById(R.id.bn_submit)).setClickable(true);
            return true;
        }
        ((Button) findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_lightgray_corner4);
        ((Button) findViewById(R.id.bn_submit)).setClickable(false);
        return false;
    }

    public final boolean checkCash(JsonObject breakInfo) {
        if (ToastUtils.getDouble(breakInfo, "bespokeCash") > ToastUtils.getDouble(breakInfo, "breakCash")) {
            ((FormLabel) findViewById(R.id.item_breakCash_2)).showError("\u4fdd\u8bc1\u91d1\u91d1\u989d\u5fc5\u987b\u5927\u4e8e\u9884\u7ea6\u91d1\u91d1\u989d");
            return false;
        }
        ((FormLabel) findViewById(R.id.item_breakCash_2)).hideError();
        return true;
    }

    public final DismantleViewModel getViewModel() {
        DismantleViewModel dismantleViewModel = this.viewModel;
        if (dismantleViewModel != null) {
            return dismantleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final DialogTimes getTimesDialog() {
        DialogTimes dialogTimes = this.timesDialog;
        if (dialogTimes != null) {
            return dialogTimes;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timesDialog");
        throw null;
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data2) {
        super.onActivityResult(requestCode, resultCode, data2);
        if (resultCode == 202) {
            finish();
        }
        if (resultCode == 206) {
            JsonObject json = JsonParser.parseString(data2 == null ? null : data2.getStringExtra("entity")).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(json, "json");
            this.relation = ToastUtils.getInt(json, "relation");
            ToastUtils.log("relation", Integer.valueOf(this.relation));
            if (this.relation == 1) {
                getViewModel().setContractAssign("bespokePercent", "0");
                getViewModel().setContractAssign("bespokeCash", "0");
                getViewModel().setContractAssign("breakPercent", "0");
                getViewModel().setContractAssign("breakCash", "0");
                ((FormSelect) findViewById(R.id.item_bespokeType)).setValue("2");
                ((FormSelect) findViewById(R.id.item_bespokeType)).setEnabled(false);
                ((FormSelect) findViewById(R.id.item_breakType)).setValue("2");
                ((FormSelect) findViewById(R.id.item_breakType)).setEnabled(false);
                ((FormLabel) findViewById(R.id.item_bespokePercent)).setCanEditor(false);
                ((FormLabel) findViewById(R.id.item_bespokePercent)).setContent("0", false);
                ((FormLabel) findViewById(R.id.item_bespokeCash_2)).setCanEditor(false);
                ((FormLabel) findViewById(R.id.item_bespokeCash_2)).setContent("0", false);
                ((FormLabel) findViewById(R.id.item_breakPercent)).setCanEditor(false);
                ((FormLabel) findViewById(R.id.item_breakPercent)).setContent("0", false);
                ((FormLabel) findViewById(R.id.item_breakCash_2)).setCanEditor(false);
                ((FormLabel) findViewById(R.id.item_breakCash_2)).setContent("0", false);
            } else {
                resetCash();
            }
            int type = ToastUtils.getInt(json, "type");
            if (type == 0) {
                ((FormItem) findViewById(R.id.item_assign)).setContent(ToastUtils.getString(json, "name"));
                FormLabel formLabel = (FormLabel) findViewById(R.id.item_trainNumber);
                Intrinsics.checkNotNullExpressionValue(formLabel, "item_trainNumber");
                formLabel.setContent(ToastUtils.getString(json, "number"), true);
                ((FormLabel) findViewById(R.id.item_trainNumber)).setCanEditor(false);
                getViewModel().setTransportLine("trainNumber", ToastUtils.getString(json, "number"));
            }
            if (type == 1) {
                JsonArray names = json.getAsJsonArray("names");
                StringBuilder stringBuilder = new StringBuilder();
                Intrinsics.checkNotNullExpressionValue(names, "names");
                String total = "";
                if (names.size() > 0) {
                    Iterator<JsonElement> iterator = names.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        JsonElement element = iterator.next();
                        total = total + (index > 0 ? "," : "") + element.getAsString();
                        index++;
                    }
                }
                ((FormItem) findViewById(R.id.item_assign)).setContent(stringBuilder.append(total).append('(').append(names.size()).append("\u4eba)").toString());
                ((FormLabel) findViewById(R.id.item_trainNumber)).setCanEditor(true);
            }
            DismantleViewModel viewModel2 = getViewModel();
            Intrinsics.checkNotNullParameter(json, "data");
            viewModel2.contractAssignVo.setValue(json);
            onCheck();
        }
    }

    /* Prices the form, then shows the preview of the contract as it will be dismantled; the preview's 202 closes this screen. */
    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        if (!onCheck()) {
            return;
        }
        getViewModel().createEntity(result -> {
            Intent intent = new Intent(this, DismantlePreviewActivity.class);
            intent.putExtra("data", CommonUtilKt.toJson2(entity(result)));
            // agreement A with outside carriers (bespoke and break cash), B with the company's own
            intent.putExtra("tx", this.relation == 1 ? "B" : "A");
            startActivityForResult(intent, 202);
            return Unit.INSTANCE;
        }, true, -1);
    }

    /* Keeps the dismantle unpublished and closes the form. */
    @OnClickById(id = "bn_save")
    public final void onSave() {
        if (!onCheck()) {
            return;
        }
        getViewModel().createEntity(result -> {
            getViewModel().submit(entity(result), true, () -> {
                finish();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, true, -1);
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    /* {serialNumber, psn, contractInfoVo:[{products, transport, transportLines, breakInfo, issue, contractAssignVo}]}, the tonnes from the pricing. */
    private JsonObject entity(JsonObject result) {
        DismantleViewModel vm = getViewModel();
        JsonObject product = vm.products.getValue().deepCopy();
        if (result.has("productNum")) {
            product.add("num", result.get("productNum"));
        }
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject vo = new JsonObject();
        vo.add("products", products);
        vo.add("transport", vm.transports.getValue());
        vo.add("transportLines", vm.transportLine.getValue());
        vo.add("breakInfo", vm.breakInfo.getValue());
        vo.add("issue", vm.issue.getValue());
        vo.add("contractAssignVo", vm.contractAssignVo.getValue());
        JsonArray vos = new JsonArray();
        vos.add(vo);
        JsonObject entity = new JsonObject();
        entity.addProperty("serialNumber", getIntent().getStringExtra("serialNumber"));
        entity.addProperty("psn", getIntent().getStringExtra("psn"));
        entity.add("contractInfoVo", vos);
        return entity;
    }
}
