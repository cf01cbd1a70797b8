package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Inventory;

import app.ui.ConfirmDialog;
import com.company.transport.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 退订 of an inventory row: asks, then unsubscribes the contract and reloads the list.
 */
public final class UnimplementedClickListener extends Lambda<Unit> implements Function1<View,Unit> {
    public final DismantleAdapter owner;
    public final Inventory inventory;
    public UnimplementedClickListener(DismantleAdapter owner, Inventory inventory) {
        super(1);
        this.owner = owner;
        this.inventory = inventory;
    }
    @Override
    public Unit invoke(View view) {
        // Unlike the product-row listeners, this one builds a new dialog from dialog_confirm on
        // every click instead of reusing a shared one.
        ConfirmDialog dialog = new ConfirmDialog(owner.getContext(), R.layout.dialog_confirm);
        dialog.withView(v -> {
            // Fills the inflated view with the title, message, and the cancel and confirm labels.
            // Confirm calls owner.unsubscribe with this row's inventory, and cancel does nothing.
            dialog.initText(v, "退订", "确定退订该合同吗？", "取消", "退订", () -> {
                owner.unsubscribe(inventory);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        dialog.getDialog().show();
        return Unit.INSTANCE;
    }
}
