package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.entity.Product;
import com.company.transport.product.SourceMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductSourceListener extends Lambda implements Function1 {
    public final Product $product;
    public final ProductFragment this$0;

    public ProductSourceListener(ProductFragment productFragment, Product product) {
        super(1);
        this.this$0 = productFragment;
        this.$product = product;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        Intent intent = new Intent(this.this$0.getContext(), SourceMoreActivity.class);
        intent.putExtra("from", "source");
        intent.putExtra("serialNumber", this.$product.getSerialNumber());
        intent.putExtra("psn", this.$product.getPsn());
        this.this$0.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
