package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Product;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductSelectClick extends Lambda implements Function1 {
    public final ProductAdapter adapter;
    public final Product product;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        Function2 onSelect = adapter.onSelect;
        if (onSelect != null) {
            Intrinsics.checkNotNull(onSelect);
            onSelect.invoke(product.getSerialNumber(), product.getPsn());
        }
        return Unit.INSTANCE;
    }

    public ProductSelectClick(ProductAdapter productAdapter, Product product) {
        super(1);
        this.adapter = productAdapter;
        this.product = product;
    }
}
