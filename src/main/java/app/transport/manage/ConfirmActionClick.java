package app.transport.manage;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ConfirmActionClick extends Lambda implements Function1 {
    public final com.google.gson.JsonObject item;
    public final ProductManageAdapter presenter;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        ProductManageAdapter productManageAdapter = presenter;
        com.google.gson.JsonObject jsonObject = item;
        ProductManageAdapter productManageAdapter2 = productManageAdapter;
        com.google.gson.JsonObject item = jsonObject;
        Intrinsics.checkNotNullParameter(item, "item");
        productManageAdapter2.confirmDialog.setOnConfirm(new CancelOrderRequestAction(productManageAdapter2, item));
        productManageAdapter2.confirmDialog.dialog.show();
        return Unit.INSTANCE;
    }

    public ConfirmActionClick(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject jsonObject) {
        super(1);
        this.presenter = productManageAdapter;
        this.item = jsonObject;
    }
}
