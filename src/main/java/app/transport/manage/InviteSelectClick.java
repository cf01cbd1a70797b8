/*
 * Toggles selection of one TransportInvite row. It flips the invite's selected flag and notifies
 * the hosting TransportInviteActivity through onSelect. It then restyles the row background and
 * its selected marker to match the new flag.
 */
package app.transport.manage;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.TransportInvite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InviteSelectClick extends Lambda implements Function1 {
    public final TransportInvite invite;
    public final View itemView;
    public final BaseViewHolder holder;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        TransportInvite transportInvite = this.invite;
        transportInvite.setSelected(!transportInvite.getSelected());
        ((com.company.transport.source.TransportInviteActivity) this.itemView.getContext()).onSelect();
        // The flag is read again after the toggle. True gives the blue background with br_select,
        // and false gives the white background with br_unselect.
        if (this.invite.getSelected()) {
            this.itemView.setBackgroundResource(R.drawable.bk_blue_corner_solid);
            this.holder.setBackgroundResource(R.id.selected, R.drawable.br_select);
            return Unit.INSTANCE;
        }
        this.itemView.setBackgroundResource(R.drawable.bk_white_corner4);
        this.holder.setBackgroundResource(R.id.selected, R.drawable.br_unselect);
        return Unit.INSTANCE;
    }

    public InviteSelectClick(TransportInvite transportInvite, View view, BaseViewHolder baseViewHolder) {
        super(1);
        this.invite = transportInvite;
        this.itemView = view;
        this.holder = baseViewHolder;
    }
}
