package app.transport.manage;

import android.view.View;

import com.company.core.component.Touchable;
import com.company.transport.R;
import com.company.transport.entity.Transport;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class TransportSelectClickAction extends Lambda implements Function1 {
    public final TransportItemHolder $holder;
    public final Touchable $touchView;
    public final Transport $transport;

    public TransportSelectClickAction(Transport transport, Touchable touchable, TransportItemHolder transportItemHolder) {
        super(1);
        this.$transport = transport;
        this.$touchView = touchable;
        this.$holder = transportItemHolder;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        Transport transport = this.$transport;
        transport.setSelected(!transport.getSelected());
        ToastUtils.showSelected(this.$transport.getSelected());
        this.$touchView.setIcon(this.$transport.getSelected() ? R.drawable.ic_manage_select_blue : R.drawable.ic_manage_unselect);
        Function0 function0 = this.$holder.callback;
        if (function0 != null) {
            function0.invoke();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
