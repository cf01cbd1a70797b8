/*
 * Asks in a ConfirmDialog before unsubscribing one capacity row. Only the 退订 button calls the view
 * model's unsubscribe with the row's serial number, and the adapter's onRefresh goes along as the
 * callback. 取消 runs an empty action.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.R;
import com.google.gson.JsonObject;

import app.ui.ConfirmDialog;
import app.ui.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 退订 of a dealt capacity row: asks, then unsubscribes and reloads the list. */
public final class UnsubscribeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FreightManageAdapter adapter;
    public final JsonObject item;

    public UnsubscribeClickListener(FreightManageAdapter adapter, JsonObject item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Unit invoke(View it) {
        // Read when the button is tapped, before the dialog opens, so the confirm acts on that
        // row's serial.
        String serialNumber = ToastUtils.getString(item, "serialNumber");
        ConfirmDialog dialog = new ConfirmDialog(adapter.getHostContext(), R.layout.dialog_confirm);
        // The texts and both actions are set in withView, which receives the dialog's view.
        dialog.withView(v -> {
            dialog.initText(v, "退订运力", "确定退订该运力吗？", "取消", "退订", () -> {
                adapter.viewModel.unsubscribe(serialNumber, adapter.onRefresh);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        dialog.dialog.show();
        return Unit.INSTANCE;
    }
}
