/*
 * Shows the adapter's shared confirm dialog and, on confirm, runs DeleteOrderClick for this row.
 * The View that opened the dialog is passed on to that handler when the user confirms.
 */
package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowRejectConfirmListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProductManageAdapter adapter;
    public final JsonObject item;

    public ShowRejectConfirmListener(ProductManageAdapter productManageAdapter, JsonObject jsonObject) {
        super(1);
        this.adapter = productManageAdapter;
        this.item = jsonObject;
    }

    @Override
    public final Unit invoke(View view) {
        ProductManageAdapter manageAdapter = adapter;
        JsonObject item = this.item;

        ConfirmDialog mConfirmDialog = manageAdapter.getConfirmDialog();

        // The confirm lambda captures the original click's view and calls DeleteOrderClick only
        // after the user confirms. The lambda returns Unit as the dialog's callback type requires.
        mConfirmDialog.setOnConfirm(() -> { new DeleteOrderClick(manageAdapter, item).invoke(view); return Unit.INSTANCE; });
        mConfirmDialog.getDialog().show();

        return Unit.INSTANCE;
    }
}
