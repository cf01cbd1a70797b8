package app.transport.manage;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.company.transport.R;
import com.company.transport.entity.Product;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductSelectBackgroundAction extends Lambda implements Function1 {
    public final Product $product;
    public final BaseViewHolder $holder;

    public ProductSelectBackgroundAction(Product product, BaseViewHolder baseViewHolder) {
        super(1);
        this.$product = product;
        this.$holder = baseViewHolder;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        Product product = this.$product;
        product.setSelected(!product.getSelected());
        if (this.$product.getSelected()) {
            this.$holder.setBackgroundResource(R.id.layout, R.drawable.bk_orange_corner_solid);
            this.$holder.setBackgroundResource(R.id.selected, R.drawable.br_select_orange);
        } else {
            this.$holder.setBackgroundResource(R.id.layout, R.drawable.bk_gray_corner_solid);
            this.$holder.setBackgroundResource(R.id.selected, R.drawable.br_unselect);
        }
        return Unit.INSTANCE;
    }
}
