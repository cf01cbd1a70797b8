/*
 * Binds one JSON record per list row, showing the load and unload places, mileage, transport type,
 * cost, dates, prices with their units and the contract number. It then picks which action buttons
 * to show from contractStatusCode, contractAttribute and issueWay. Each button and the row itself
 * get a touch listener built from the item and this adapter; those listeners reach back through
 * getViewModel, getConfirmDialog and getProductSerial. The confirm dialog is created once in the
 * constructor and shared by every row. The viewModel and onRefresh fields are public and are never
 * assigned in this class.
 */
package app.transport.manage;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.ui.ConfirmDialog;
import app.transport.source.SourceManageViewModel;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;

public final class ProductManageAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public Function0<Unit> onRefresh;

    public final Handler handler = new Handler();
    public ProductManageAdapter(Context context) {
        super(R.layout.item_product_manage,null);
        // One dialog per adapter, reused by every row's actions through getConfirmDialog.
        this.confirmDialog = new ConfirmDialog(context, R.layout.dialog_confirm, true, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonObject item) {
        ToastUtils.checkSerialNumbers(item.get("serialNumber"), item.get("psn"));
        // The "0.##" pattern with FLOOR keeps at most two decimals and truncates instead of
        // rounding, so 1234.567 is formatted as "1234.56" and 12.0 as "12".
        DecimalFormat f = new DecimalFormat("0.##");
        f.setRoundingMode(RoundingMode.FLOOR);
        TitleText itemFrom = helper.getView(R.id.item_from);
        JsonArray loadAddressName = item.get("loadAddressName").getAsJsonArray();
        // The third name becomes the title only when the array has more than two entries; the
        // content always joins entries 0 and 1, so each address array needs at least two elements.
        itemFrom.setTitle(loadAddressName.size()>2?loadAddressName.get(2).getAsString():"");
        itemFrom.setContent(loadAddressName.get(0).getAsString() + " " + loadAddressName.get(1).getAsString());
        helper.setText(R.id.tx_meters, item.get("mileage").getAsString() + "km");
        TitleText itemTo = helper.getView(R.id.item_to);
        JsonArray unloadAddressName = item.get("unloadAddressName").getAsJsonArray();
        itemTo.setTitle(unloadAddressName.size()>2?unloadAddressName.get(2).getAsString():"");
        itemTo.setContent(unloadAddressName.get(0).getAsString() + " " + unloadAddressName.get(1).getAsString());
        TitleText itemTransportType = helper.getView(R.id.item_transportType);
        // Only a transportType present and equal to 1 gives "往复"; a missing key or any other value
        // gives "单程".
        String content = (!ToastUtils.hasKey(item,"transportType") || item.get("transportType").getAsInt() != 1) ? "单程" : "往复";
        itemTransportType.setContent(content);
        TitleText itemContractAttribute = helper.getView(R.id.item_contractAttribute);
        itemContractAttribute.setContent(item.get("contractAttributeName").getAsString());
        TitleText itemProductName = helper.getView(R.id.item_productNameName);
        itemProductName.setContent(String.valueOf(item.get("productNameName").getAsString()));
        TitleText itemExpectCost = helper.getView(R.id.item_expectCost);
        content = ToastUtils.formatNumber(f.format(ToastUtils.getDouble(item, "expectCost"))) + "元";
        // Amounts above 10000 are shown in units of ten thousand, so 25000 becomes 2.5 and is
        // shown as "2.5万元", while exactly 10000 stays "10000元".
        if(item.get("expectCost").getAsDouble() > 10000) content = ToastUtils.formatNumber(f.format(item.get("expectCost").getAsDouble()/10000)) + "万元";
        itemExpectCost.setContent(content);
        TitleText itemTradeTimes = helper.getView(R.id.item_tradeTimes);
        String startTime = item.get("startTime").getAsString();
        String endTime = item.get("endTime").getAsString();
        // Dates are cut to their first ten characters. Shorter strings clear the view's content.
        if(startTime.length() >= 10 && endTime.length() >= 10)
            itemTradeTimes.setContent(startTime.substring(0,10) + "~" + endTime.substring(0,10));
        else itemTradeTimes.setContent("");
        TitleText itemPayDeadline = helper.getView(R.id.item_payDeadline);
        String payDeadline = item.get("payDeadline").getAsString();
        if(payDeadline.length() >= 10) itemPayDeadline.setContent(payDeadline.substring(0,10));
        else itemPayDeadline.setContent("");
        helper.setText(R.id.tx_issueWayName, item.get("issueWayName").getAsString());
        String signDeadline = item.get("signDeadline").getAsString();
        if(signDeadline.length() >= 10) helper.setText(R.id.tx_signDeadline, signDeadline.substring(0,10));
        else helper.setText(R.id.tx_signDeadline, "");
        TextView txLinePrice = helper.getView(R.id.tx_linePrice);
        txLinePrice.setText(item.get("linePrice").getAsString());
        // A JSON null for yuanDun clears tx_preLinePrice.
        if(item.get("yuanDun") instanceof JsonNull){
            helper.setText(R.id.tx_preLinePrice, "");

        }else {
            TextView txPreLinePrice = helper.getView(R.id.tx_preLinePrice);
            txPreLinePrice.setText(item.get("yuanDun").getAsString());
        }

        if(Objects.equals(ToastUtils.getString(item, "unitName"), "车")){
            helper.setText(R.id.tx_linePrice_unit, "元/车");
            helper.setText(R.id.tx_preLinePrice_unit, "元/车公里");
        }else {
            helper.setText(R.id.tx_linePrice_unit, "元/吨");
            helper.setText(R.id.tx_preLinePrice_unit, "元/吨公里");
        }

        // contractAttribute 1 shows psn; any other value shows serialNumber.
        helper.setText(R.id.tx_serialNumber,ToastUtils.getInt(item,"contractAttribute") == 1 ? item.get("psn").getAsString() : item.get("serialNumber").getAsString());
        helper.setText(R.id.tx_orderStatus,item.get("contractStatus").getAsString());

        int contractAttribute = item.get("contractAttribute").getAsInt();
        String contractStatus = item.get("contractStatusCode").getAsString();
        int issueWay = ToastUtils.getInt(item,"issueWay");

        // Rows are recycled and keep the previous item's visibility, so every button is hidden and
        // the status row is made visible before the switch shows only what this status needs.
        helper.setGone(R.id.bn_dismantle, true);
        helper.setGone(R.id.bn_invite, true);
        helper.setGone(R.id.bn_unsubscribe, true);
        helper.setGone(R.id.bn_revoke, true);
        helper.setGone(R.id.bn_delete, true);
        helper.setGone(R.id.bn_off, true);
        helper.setGone(R.id.bn_contract, true);
        helper.setGone(R.id.bn_edit, true);
        // The placeholders start gone; the cases below use setVisible(false) to make them
        // invisible, so they still take space and keep the shown buttons in place.
        helper.setGone(R.id.bn_empty_1,true);
        helper.setGone(R.id.bn_empty_2,true);
        helper.setVisible(R.id.ly_status_1,true);
        View split = helper.getView(R.id.split);
        // The first bind stores the split line's original height in its tag, and later binds
        // restore it. Without this, a row reused after a status that set the height to 0 would
        // keep a collapsed line.
        if(split.getTag(R.id.split) == null) split.setTag(R.id.split, split.getLayoutParams().height);
        split.getLayoutParams().height = (Integer) split.getTag(R.id.split);

        // Unknown or missing status: no action buttons, collapse the split line
        if(contractStatus == null){
            helper.getView(R.id.split).getLayoutParams().height = 0;
            helper.setGone(R.id.ly_status_1, true);
        }
        else{
            switch (contractStatus){
                case "UNSOLD":
                case "NEW":
                case "REJECTED":
                    // For these statuses only contractAttribute 2 gets edit and delete plus one
                    // placeholder; any other value hides the whole button row.
                    if(contractAttribute == 2){
                        helper.setVisible(R.id.bn_edit, true);
                        helper.setVisible(R.id.bn_delete, true);
                        helper.setVisible(R.id.bn_empty_1, false);
                    }
                    else helper.setGone(R.id.ly_status_1, true);
                    break;
                case "ISSUED":
                    // An issued item with any other contractAttribute keeps all buttons hidden but
                    // still shows the button row.
                    if(contractAttribute == 2) {
                        // issueWay 3 offers revoke; any other issueWay offers off.
                        if(issueWay == 3) helper.setVisible(R.id.bn_revoke, true);
                        else helper.setVisible(R.id.bn_off, true);
                        helper.setVisible(R.id.bn_empty_1, false);
                        helper.setVisible(R.id.bn_empty_2, false);
                    }
                    break;
                case "DEALED":
                    if(contractAttribute == 1){
                        helper.setVisible(R.id.bn_invite, true);
                        helper.setVisible(R.id.bn_unsubscribe, true);
                        // Dismantle appears only when remainTrainNum is present and above zero;
                        // otherwise a placeholder takes its slot.
                        if(ToastUtils.hasKey(item,"remainTrainNum") && ToastUtils.getInt(item,"remainTrainNum") > 0) helper.setVisible(R.id.bn_dismantle, true);
                        else{
                            helper.setGone(R.id.bn_dismantle, true);
                            helper.setVisible(R.id.bn_empty_1, false);
                        }
                    }
                    // This check is separate from the one above, so contractAttribute 2 gets only
                    // unsubscribe and two placeholders.
                    if(contractAttribute == 2){
                        helper.setVisible(R.id.bn_unsubscribe, true);
                        helper.setVisible(R.id.bn_empty_1, false);
                        helper.setVisible(R.id.bn_empty_2, false);
                    }
                    break;
                case "SIGNED":
                    // A signed item shows the contract button whatever its contractAttribute.
                    helper.setVisible(R.id.bn_contract, true);
                    helper.setVisible(R.id.bn_empty_1, false);
                    helper.setVisible(R.id.bn_empty_2, false);
                    break;
                default:
                    // Any status not listed collapses the split line and hides the button row, as
                    // in the null branch.
                    helper.getView(R.id.split).getLayoutParams().height = 0;
                    helper.setGone(R.id.ly_status_1, true);
                    break;
            }
        }

        // Listeners are rebound on every bind so a recycled view acts on the current item. Only
        // the row and edit listeners also receive issueWay.
        CommonUtilKt.bindTouchListener(helper.getView(R.id.layout), new OpenSourceMoreListener(item, this, issueWay));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_edit), new OpenPublishOrDismantleListener(item, this, issueWay));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_contract), new BreakContractClick(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_off), new ShelfOffListener(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_delete), new DeleteOrderClick(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_revoke), new ConfirmTransportClick(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_unsubscribe), new CancelOrderDialogClickAction(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_invite), new InviteClick(this, item));
        CommonUtilKt.bindTouchListener(helper.getView(R.id.bn_dismantle), new DismantleClick(item, this));
    }

    // The serialNumber or psn that starts with "TP_PRODUCT", otherwise an empty string
    public String getNumber(JsonObject item){
        // serialNumber is checked first, so it wins when both values start with "TP_PRODUCT". For
        // example, serialNumber "X1" with psn "TP_PRODUCT9" returns the psn.
        String serialNumber = ToastUtils.getString(item, "serialNumber");
        String psn = ToastUtils.getString(item, "psn");
        if(!serialNumber.startsWith("TP_PRODUCT")){
            if(psn.startsWith("TP_PRODUCT")) serialNumber = psn;
            else serialNumber = "";
        }
        return serialNumber;
    }

    public SourceManageViewModel viewModel;
    public ConfirmDialog confirmDialog;

    public SourceManageViewModel getViewModel() {
        return viewModel;
    }

    public ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }

    /** The contract number of [item] that the row actions send. */
    public static String getProductSerial(ProductManageAdapter adapter, JsonObject item) {
        // Delegates to getNumber, so the result is empty when neither serialNumber nor psn starts
        // with "TP_PRODUCT".
        return adapter.getNumber(item);
    }
}
