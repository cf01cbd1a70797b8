package app.transport.manage;

import android.view.View;

import com.company.core.component.Touchable;
import com.company.transport.R;
import com.company.transport.entity.Product;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductSelectClickAction extends Lambda implements Function1 {
    public final ProductFragment $holder;
    public final Product $product;
    public final Touchable $touchView;

    public ProductSelectClickAction(Product product, Touchable touchable, ProductFragment productFragment) {
        super(1);
        this.$product = product;
        this.$touchView = touchable;
        this.$holder = productFragment;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        Product product = this.$product;
        product.setSelected(!product.getSelected());
        this.$touchView.setIcon(this.$product.getSelected() ? R.drawable.ic_manage_select_blue : R.drawable.ic_manage_unselect);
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
