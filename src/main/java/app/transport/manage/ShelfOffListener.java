package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;

import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ShelfOffListener extends Lambda implements Function1 {
    public final JsonObject $order;
    public final ProductManageAdapter this$0;

    public ShelfOffListener(ProductManageAdapter productManageAdapter, JsonObject order) {
        super(1);
        this.this$0 = productManageAdapter;
        this.$order = order;
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        ProductManageAdapter productManageAdapter = this.this$0;
        ConfirmDialog confirmDialog = productManageAdapter.confirmDialog;
        // mask 64: the cancel callback keeps its default
        app.ui.dialog.DialogUtilsKt.showConfirm(confirmDialog, view, "下架", "是否下架该订单?", "考虑一下", "下架", new OffShelfAction(productManageAdapter, this.$order), null, 64);
        return Unit.INSTANCE;
    }
}
