/*
 * Fills each item_pickup row from a pickup JSON: order number, loading and unloading places,
 * tonnes, time and head count. A tap on the layout opens PickupMoreActivity, keyed by the row's
 * serialNumber.
 */
package app.transport.manage;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.pickup.PickupMoreActivity;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;
import kotlin.Unit;

/** Rows of the pickups list (PickupActivity); a row opens the pickup's detail. */
public final class PickupAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

   public PickupAdapter(Context context) {
      // Starts with no data; pickups are set on the adapter later.
      super(R.layout.item_pickup, null);
   }

   @Override
   public void convert(BaseViewHolder holder, JsonObject item) {
      // With serialNumber "A1" the row reads "订单号 A1".
      holder.setText(R.id.tx_originSn, "订单号 " + ToastUtils.getString(item, "serialNumber"));
      holder.setText(R.id.tx_loadFullAddress, ToastUtils.getString(item, "loadingPlace"));
      holder.setText(R.id.tx_unloadFullAddress, ToastUtils.getString(item, "unloadingPlace"));
      // The tonnes value is read as text and shaped by formatTonnes before it is shown.
      ToastUtils.setViewContent(holder, R.id.item_tonnes, ToastUtils.formatTonnes(ToastUtils.getString(item, "tonnes")));
      ToastUtils.setViewContent(holder, R.id.item_time, ToastUtils.getString(item, "time"));
      // The count is read as an int and gets the 人 suffix, so 3 shows "3人".
      ToastUtils.setViewContent(holder, R.id.item_count, ToastUtils.getInt(item, "count") + "人");
      // The lambda captures this item, so each bind points the click at the row's current pickup.
      ToastUtils.onClickView(holder, R.id.layout, it -> {
         Intent intent = new Intent(PickupAdapter.this.getContext(), PickupMoreActivity.class);
         intent.putExtra("serialNumber", ToastUtils.getString(item, "serialNumber"));
         PickupAdapter.this.getContext().startActivity(intent);
         return Unit.INSTANCE;
      });
   }
}
