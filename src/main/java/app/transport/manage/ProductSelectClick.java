package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Product;

import b.Metadata;
import b.Unit;
import b.y.b.Function2;
import b.y.b.Function1;
import b.y.c.Intrinsics;
import b.y.c.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductSelectClick extends Lambda implements Function1 {
    public final ProductAdapter adapter;
    public final Product product;

    @Override
    public Object invoke(Object it) {
        Intrinsics.e((View) it, "it");
        Function2 onSelect = adapter.onSelect;
        if (onSelect != null) {
            Intrinsics.c(onSelect);
            onSelect.invoke(product.getSerialNumber(), product.getPsn());
        }
        return Unit.a;
    }

    public ProductSelectClick(ProductAdapter productAdapter, Product product) {
        super(1);
        this.adapter = productAdapter;
        this.product = product;
    }
}
