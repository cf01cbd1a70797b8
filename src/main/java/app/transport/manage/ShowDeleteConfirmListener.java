/*
 * Shows the adapter's shared confirm dialog for one product row and sets it to run
 * ContractBreachAction on that row when confirmed. The dialog is reused across rows, and only the
 * last action assigned is kept.
 */
package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowDeleteConfirmListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProductManageAdapter adapter;
    public final JsonObject item;

    public ShowDeleteConfirmListener(ProductManageAdapter productManageAdapter, JsonObject jsonObject) {
        super(1);
        this.adapter = productManageAdapter;
        this.item = jsonObject;
    }

    @Override
    public final Unit invoke(View view) {
        ProductManageAdapter manageAdapter = adapter;
        JsonObject item = this.item;

        ConfirmDialog mConfirmDialog = manageAdapter.getConfirmDialog();

        // The action must be assigned before show, because the dialog belongs to the adapter and
        // still holds whatever action the last row clicked set.
        mConfirmDialog.setOnConfirm(new ContractBreachAction(manageAdapter, item));
        mConfirmDialog.getDialog().show();

        return Unit.INSTANCE;
    }
}
