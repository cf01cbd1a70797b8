package app.transport.manage;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0006\n\u0000\n\u0002\u0010\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class CancelOrderRequestAction extends Lambda implements Function0 {
    public final ProductManageAdapter this$0;
    public final com.google.gson.JsonObject $request;

    public CancelOrderRequestAction(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject request) {
        super(0);
        this.this$0 = productManageAdapter;
        this.$request = request;
    }

    @Override
    public Object invoke() {
        ProductManageAdapter page = this.this$0;
        page.getViewModel().dismantle(ProductManageAdapter.getProductSerial(page, this.$request), new CancelResultCallback(page));
        return Unit.INSTANCE;
    }
}
