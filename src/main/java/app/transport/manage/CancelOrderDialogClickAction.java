package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class CancelOrderDialogClickAction extends Lambda implements Function1 {
    public final ProductManageAdapter this$0;
    public final com.google.gson.JsonObject $request;

    public CancelOrderDialogClickAction(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject request) {
        super(1);
        this.this$0 = productManageAdapter;
        this.$request = request;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        ProductManageAdapter productManageAdapter = this.this$0;
        app.ui.dialog.DialogUtilsKt.showConfirm(productManageAdapter.confirmDialog, it, "退订", "是否退订该订单?", "考虑一下", "退订", new CancelOrderRequestAction(productManageAdapter, this.$request), null, 64);
        return Unit.INSTANCE;
    }
}
