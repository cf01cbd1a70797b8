/*
 * Click handler for a contract row in ProductManageAdapter. It checks that the tapped view is
 * non-null and opens the adapter's shared ConfirmDialog through showConfirm. A
 * ContractBreachAction for the same owner and JSON item is passed as the dialog's action.
 */
package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class BreakContractClick extends Lambda implements Function1 {
    public final ProductManageAdapter owner;
    public final com.google.gson.JsonObject item;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ConfirmDialog confirmDialog = this.owner.confirmDialog;
        // The one ConfirmDialog on the owner is reused for every row, so the row's item travels
        // inside the action object rather than in the dialog.
        app.ui.dialog.DialogUtilsKt.showConfirm(confirmDialog, view, "违约", "是否违约该订单?", "考虑一下", "违约", new ContractBreachAction(this.owner, this.item), null, 64);
        return Unit.INSTANCE;
    }

    public BreakContractClick(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject jsonObject) {
        super(1);
        this.owner = productManageAdapter;
        this.item = jsonObject;
    }
}
