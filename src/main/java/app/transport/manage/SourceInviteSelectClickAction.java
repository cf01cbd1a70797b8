package app.transport.manage;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.SourceInvite;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class SourceInviteSelectClickAction extends Lambda implements Function1 {
    public final SourceInviteAdapter $adapter;
    public final SourceInvite $invite;
    public final View $view;
    public final BaseViewHolder $holder;

    public SourceInviteSelectClickAction(SourceInviteAdapter sourceInviteAdapter, SourceInvite sourceInvite, View view, BaseViewHolder baseViewHolder) {
        super(1);
        this.$adapter = sourceInviteAdapter;
        this.$invite = sourceInvite;
        this.$view = view;
        this.$holder = baseViewHolder;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.$adapter.openInvite.invoke(this.$invite);
        SourceInvite invite = this.$invite;
        invite.setSelected(!invite.getSelected());
        if (this.$invite.getSelected()) {
            this.$view.setBackgroundResource(R.drawable.bk_orange_corner_solid);
            this.$holder.setVisible(R.id.selected, true);
            return Unit.INSTANCE;
        }
        this.$view.setBackgroundResource(R.drawable.bk_white_corner4);
        this.$holder.setVisible(R.id.selected, false);
        return Unit.INSTANCE;
    }
}
