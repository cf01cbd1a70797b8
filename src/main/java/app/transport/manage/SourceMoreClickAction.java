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

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class SourceMoreClickAction extends Lambda implements Function1 {
    public final Product $product;
    public final ProductFragment this$0;

    public SourceMoreClickAction(ProductFragment productFragment, Product product) {
        super(1);
        this.this$0 = productFragment;
        this.$product = product;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(this.this$0.getContext(), SourceMoreActivity.class);
        intent.putExtra("serialNumber", this.$product.getSerialNumber());
        intent.putExtra("psn", this.$product.getPsn());
        intent.putExtra("from", "source");
        this.this$0.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
