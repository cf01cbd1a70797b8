/*
 * Binds each SourceInvite to an item_source_invite row: serial number, load and unload address
 * names joined by spaces, product with tonnage and truck count, and line price. An orange
 * background and the selected mark show when the item is selected. A tap goes to a
 * SourceInviteSelectClickAction built from this adapter, the item, its layout and the holder.
 */
package app.transport.manage;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.SourceInvite;

import java.util.List;

import app.util.CommonUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Own cargo sources to invite a capacity with; a tap picks or unpicks a row (orange). */
public final class SourceInviteAdapter extends BaseQuickAdapter<SourceInvite, BaseViewHolder> {
    /** Told of the row tapped, before its selection flips. */
    public Function1<SourceInvite, Unit> openInvite = invite -> Unit.INSTANCE;

    public SourceInviteAdapter(Context context) {
        // Starts with no data; sources are set on the adapter later.
        super(R.layout.item_source_invite, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SourceInvite item) {
        holder.setText(R.id.tx_serialNumber, item.getSerialNumber());
        holder.setText(R.id.tx_loadFullAddress, join(item.getLoadAddressName()));
        holder.setText(R.id.tx_unloadFullAddress, join(item.getUnloadAddressName()));
        // For example, product "煤" with 30 and 2 reads "煤 30吨 2车".
        holder.setText(R.id.tx_productName, item.getProductNameName() + " " + item.getTotalProductNum() + "吨 " + item.getTotalTrainNum() + "车");
        // For example, a price of 0.5 reads "0.5元/吨公里".
        holder.setText(R.id.tx_linePrice, item.getLinePrice() + "元/吨公里");
        View layout = holder.getView(R.id.layout);
        // Background and mark both follow the item's flag on every bind, so a reused row view
        // shows this source's selection, not the last one's.
        layout.setBackgroundResource(item.getSelected() ? R.drawable.bk_orange_corner_solid : R.drawable.bk_white_corner4);
        holder.setVisible(R.id.selected, item.getSelected());
        CommonUtilKt.bindTouchListener(layout, new SourceInviteSelectClickAction(this, item, layout, holder));
    }

    /**
     * A null list gives "", an empty list gives "", and ["A","B"] gives "A B".
     */
    private static String join(List<String> names) {
        return names == null ? "" : String.join(" ", names);
    }
}
