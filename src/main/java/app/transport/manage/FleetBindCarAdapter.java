/*
 * Binds each BindCar to an item_bind_car row showing its licence, type, category and load, with a
 * blue or grey background and check icon taken from the car's selected flag. Every row's
 * BindCarSelectClick gets the same CarModel, so a new pick can reach the view, icon and car picked
 * before.
 */
package app.transport.manage;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.BindCar;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The company's cars to pick one from (EditUserAddCarActivity, FleetAddUserActivity): a tap on a row
 * selects it and clears the row picked before.
 */
public final class FleetBindCarAdapter extends BaseQuickAdapter<BindCar, BaseViewHolder> {
    /**
     * One per adapter and passed to every row, so a single pick holds across the whole list.
     */
    public final CarModel selection = new CarModel();

    @Override
    public void convert(BaseViewHolder holder, BindCar item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tx_licence, item.getMark());
        holder.setText(R.id.tx_cartype, item.getTransportationType());
        holder.setText(R.id.tx_kind, item.getTransportationCategory());
        // The load's text goes through trimDecimalPlaces, and then the 吨 unit is appended.
        holder.setText(R.id.tx_weight, Intrinsics.stringPlus(ToastUtils.trimDecimalPlaces(item.getLoad().toString()), "吨"));
        // Background and icon both follow the item's flag on every bind, so a reused row view
        // never keeps the look of the car it showed before.
        holder.setBackgroundResource(R.id.ly_bg, item.getSelected() ? R.drawable.bk_blue_corner_solid : R.drawable.bk_gray_corner_solid);
        holder.setBackgroundResource(R.id.ic_selected, item.getSelected() ? R.drawable.br_select : R.drawable.br_unselect);
        // Rebound on each bind, so the click acts on the car the row shows now.
        CommonUtilKt.bindTouchListener(holder.getView(R.id.ly_bg), new BindCarSelectClick(item, selection, holder));
    }

    public FleetBindCarAdapter(Context context) {
        super(R.layout.item_bind_car);
    }
}
