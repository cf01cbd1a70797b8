/*
 * Binds freight rows, each a Gson JsonObject, into the item_freight_manage layout of a
 * BaseQuickAdapter list. convert fills the addresses, mileage, deadline, cost, transport period,
 * prices and status texts, then uses contractStatusCode to choose which action buttons appear.
 * Each row action is a separate listener object built from this adapter and the row's JsonObject
 * and attached through bindTouchListener.
 */
package app.transport.manage;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.core.component.TitleText;
import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.freight.ui.FreightManageViewModel;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FreightManageAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
    public Function0<Unit> onRefresh;
    public FreightManageViewModel viewModel;

    public FreightManageAdapter() {
        // Only the row layout is fixed here; null is passed as the initial data list.
        super(R.layout.item_freight_manage, null);
    }

    /** The screen the rows are shown in (the row actions start screens and dialogs from it). */
    public android.content.Context getHostContext() {
        return getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, JsonObject item) {
        // Logs the whole row JSON on every bind.
        ToastUtils.log(item.toString());
        TitleText itemFrom = holder.getView(R.id.item_from);
        // Address arrays are read by position: entries 0 and 1, joined by a space, form the
        // content, and entry 2 is an optional title. For example [a, b, c] gives title c and
        // content "a b", while [a, b] gives an empty title. At least two entries are needed.
        JsonArray loadAddressName = item.get("loadAddressName").getAsJsonArray();
        String loadTitle = loadAddressName.size() > 2 ? loadAddressName.get(2).getAsString() : "";
        itemFrom.setTitle(loadTitle);
        itemFrom.setContent(loadAddressName.get(0).getAsString() + " " + loadAddressName.get(1).getAsString());
        holder.setText(R.id.tx_meters, item.get("mileage").getAsString() + "km");

        TitleText itemTo = holder.getView(R.id.item_to);
        JsonArray unloadAddressName = item.get("unloadAddressName").getAsJsonArray();
        String unloadTitle = unloadAddressName.size() > 2 ? unloadAddressName.get(2).getAsString() : "";
        itemTo.setTitle(unloadTitle);
        itemTo.setContent(unloadAddressName.get(0).getAsString() + " " + unloadAddressName.get(1).getAsString());

        ToastUtils.setViewText(holder, R.id.item_invitationNum, ToastUtils.getString(item, "invitationStatus"));
        String signDeadline = ToastUtils.getString(item, "signDeadline");
        // Any value other than the 暂无 placeholder is cut to its first 10 characters, so such a
        // value must be at least 10 characters long.
        if (!"暂无".equals(signDeadline)) signDeadline = signDeadline.substring(0, 10);
        ToastUtils.setViewText(holder, R.id.item_signDeadline, signDeadline);

        TitleText itemExpectCost = holder.getView(R.id.item_expectCost);
        // Costs above 10000 are shown in units of 10000 with the 万元 suffix, so 25000 gives
        // formatNumber(2.5) followed by 万元. A cost of exactly 10000 or less uses the plain 元 text
        // built here.
        String expectCostText = ToastUtils.formatNumber(ToastUtils.getDouble(item, "expectCost")) + "元";
        itemExpectCost.setContent(item.get("expectCost").getAsDouble() > 10000 ?
                ToastUtils.formatNumber(item.get("expectCost").getAsDouble() / 10000) + "万元" : expectCostText);
        TitleText itemTradeTimes = holder.getView(R.id.item_tradeTimes);
        String startTime = item.get("transportStartTime").getAsString();
        String endTime = item.get("transportEndTime").getAsString();
        // Both times are cut to 10 characters, and the content is set only when both are at least
        // that long; otherwise it is cleared.
        if (startTime.length() >= 10 && endTime.length() >= 10) {
            startTime = startTime.substring(0, 10);
            endTime = endTime.substring(0, 10);
            itemTradeTimes.setContent(startTime + "~" + endTime);
        } else {
            itemTradeTimes.setContent("");
        }

        TextView txLinePrice = holder.getView(R.id.tx_linePrice);
        txLinePrice.setText(item.get("yuanChe").getAsString());

        JsonElement yuanDun = item.get("yuanDun");
        // An explicit JSON null clears the per-ton price view.
        if (!(yuanDun instanceof JsonNull)) {
            TextView txPreLinePrice = holder.getView(R.id.tx_preLinePrice);
            txPreLinePrice.setText(item.get("yuanDun").getAsString());
        } else {
            holder.setText(R.id.tx_preLinePrice, "");
        }

        holder.setText(R.id.tx_serialNumber, item.get("serialNumber").getAsString());
        holder.setText(R.id.tx_orderStatus, item.get("contractStatus").getAsString());
        // contractStatusCode decides, in the switch below, which action buttons the row offers.
        String cStatus = item.get("contractStatusCode").getAsString();
        // Rows are recycled, so every action button and both view_1 and view_2 are hidden first.
        // Without this, a reused row would keep the buttons of the item it showed before.
        holder.getView(R.id.ly_status).setVisibility(View.VISIBLE);
        holder.setGone(R.id.bn_unsubscribe, true);
        holder.setGone(R.id.bn_contract, true);
        holder.setGone(R.id.bn_edit, true);
        holder.setGone(R.id.bn_delete, true);
        holder.setGone(R.id.bn_invitationNum, true);

        // Read before the switch because both the ISSUED labels and the invite listener use it.
        int invitationNum = ToastUtils.getInt(item, "invitationNum");

        holder.setGone(R.id.bn_invitationNum, true);
        holder.setGone(R.id.bn_edit, true);
        holder.setGone(R.id.bn_delete, true);
        holder.setGone(R.id.bn_contract, true);
        holder.setGone(R.id.bn_unsubscribe, true);
        holder.setGone(R.id.view_1, true);
        holder.setGone(R.id.view_2, true);
        // Only the listed codes reveal anything; a null or unlisted code leaves every action
        // button gone. setVisible with false makes view_1 and view_2 invisible instead of gone, so
        // they take up layout space again.
        if (cStatus != null) switch (cStatus) {
            case "NEW":
            case "REJECTED":
            case "UNSOLD":
                holder.setVisible(R.id.bn_edit, true);
                holder.setVisible(R.id.bn_delete, true);
                holder.setVisible(R.id.view_1, false);
                // Editable statuses replace the deadline set above with the 暂无 placeholder.
                ToastUtils.setViewText(holder, R.id.item_signDeadline, "暂无");
                break;
            case "DEALED":
                holder.setVisible(R.id.bn_unsubscribe, true);
                holder.setVisible(R.id.view_1, false);
                holder.setVisible(R.id.view_2, false);
                break;
            case "SIGNED":
                holder.setVisible(R.id.bn_contract, true);
                holder.setVisible(R.id.view_1, false);
                holder.setVisible(R.id.view_2, false);
                break;
            case "ISSUED":
                holder.setVisible(R.id.bn_invitationNum, true);
                holder.setVisible(R.id.view_1, false);
                holder.setVisible(R.id.view_2, false);
                // For ISSUED the button shows the count, so 3 gives 查看邀约(3). The status text set
                // earlier is replaced by 已邀约 when the count is above 0, or by 待邀约 when it is 0.
                holder.setText(R.id.bn_invitationNum, "查看邀约(" + invitationNum + ")");
                ToastUtils.setViewText(holder, R.id.item_invitationNum, invitationNum>0?"已邀约":"待邀约");
                break;
        }
        // New listeners are built on every bind, so each holds this row's JsonObject. They are
        // bound even to buttons hidden above.
        CommonUtilKt.bindTouchListener(holder.getView(R.id.layout), new ItemActionClick(this, item));

        CommonUtilKt.bindTouchListener(holder.getView(R.id.bn_edit), new ItemEditClick(this, item));

        CommonUtilKt.bindTouchListener(holder.getView(R.id.bn_contract), new ContractClickListener(this,item));

        CommonUtilKt.bindTouchListener(holder.getView(R.id.bn_delete), new ItemDeleteClick(this, item));

        CommonUtilKt.bindTouchListener(holder.getView(R.id.bn_unsubscribe), new UnsubscribeClickListener(this, item));

        CommonUtilKt.bindTouchListener(holder.getView(R.id.bn_invitationNum), new FreightInviteClick(invitationNum, this, item));
    }
}
