/*
 * Shows the adapter's shared confirm dialog for one product row and sets OffShelfAction on that
 * row as its confirm action. Rows share one dialog, so each click overwrites the previous row's
 * action.
 */
package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowPublishConfirmListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProductManageAdapter adapter;
    public final JsonObject item;

    public ShowPublishConfirmListener(ProductManageAdapter productManageAdapter, JsonObject jsonObject) {
        super(1);
        this.adapter = productManageAdapter;
        this.item = jsonObject;
    }

    @Override
    public final Unit invoke(View view) {
        ProductManageAdapter manageAdapter = adapter;
        JsonObject item = this.item;

        ConfirmDialog mConfirmDialog = manageAdapter.getConfirmDialog();

        // Set before showing, so confirming acts on this row rather than on the row clicked before
        // it.
        mConfirmDialog.setOnConfirm(new OffShelfAction(manageAdapter, item));
        mConfirmDialog.getDialog().show();

        return Unit.INSTANCE;
    }
}
