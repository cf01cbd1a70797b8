/*
 * Binds each invitation JSON to an item_freight_invite row: serial number, order status, issuer,
 * and the load and unload addresses of its first contract's transportLines. A tap on the row opens
 * FreightMoreInviteActivity with the serial number.
 */
package app.transport.manage;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.freight.FreightMoreInviteActivity;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import kotlin.Unit;

/** The invitations one capacity received; a row opens its contract. */
public final class FreightInviteAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
    public FreightInviteAdapter(Context context) {
        // Starts with no data; rows come from the list set later.
        super(R.layout.item_freight_invite, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonObject item) {
        holder.setText(R.id.tx_serialNumber, ToastUtils.getString(item, "serialNumber"));
        holder.setText(R.id.tx_orderStatus, ToastUtils.getString(item, "orderStatus"));
        // Only the first contract's line is shown. When contractInfoVo is missing or an empty
        // array, an empty JsonObject is used instead, so both address reads run against an object
        // with no members.
        JsonObject line = item.has("contractInfoVo") && item.getAsJsonArray("contractInfoVo").size() > 0
                ? item.getAsJsonArray("contractInfoVo").get(0).getAsJsonObject().getAsJsonObject("transportLines") : new JsonObject();
        holder.setText(R.id.tx_loadFullAddress, ToastUtils.getString(line, "loadFullAddress"));
        holder.setText(R.id.tx_unloadFullAddress, ToastUtils.getString(line, "unloadFullAddress"));
        holder.setText(R.id.tx_issueName, ToastUtils.getString(item, "issueName"));
        // Bound again on each convert, so a reused row view opens the invitation it shows now.
        CommonUtilKt.bindTouchListener(holder.getView(R.id.layout), it -> {
            Intent intent = new Intent(getContext(), FreightMoreInviteActivity.class);
            intent.putExtra("serialNumber", ToastUtils.getString(item, "serialNumber"));
            getContext().startActivity(intent);
            return Unit.INSTANCE;
        });
    }
}
