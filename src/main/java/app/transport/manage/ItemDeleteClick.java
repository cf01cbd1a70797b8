/*
 * Asks before deleting one freight row. Each tap builds a new ConfirmDialog on dialog_confirm from
 * the host context and fills in its texts and two actions through withView, then shows it. One
 * action calls the view model's delete with the row's serialNumber and the adapter's onRefresh.
 * The other action does nothing.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import app.ui.util.ToastUtils;
import com.google.gson.JsonObject;
import app.ui.ConfirmDialog;
import com.company.transport.R;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class ItemDeleteClick extends Lambda implements Function1 {
    public final FreightManageAdapter fragment;
    public final JsonObject item;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        FreightManageAdapter freightFragment = this.fragment;
        JsonObject item = this.item;
        Objects.requireNonNull(freightFragment);
        Intrinsics.checkNotNullParameter(item, "item");
        // 删除运力：确认后删除并刷新列表
        String serialNumber = ToastUtils.getString(item, "serialNumber");
        ConfirmDialog dialog = new ConfirmDialog(freightFragment.getHostContext(), R.layout.dialog_confirm);
        dialog.withView(v -> {
            dialog.initText(v, "删除运力", "确定删除该运力吗？", "取消", "删除",
                    () -> {
                        // onRefresh is handed to the view model's delete and not called here, so
                        // no refresh starts from this lambda itself.
                        freightFragment.viewModel.delete(serialNumber, freightFragment.onRefresh);
                        return Unit.INSTANCE;
                    }, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        // No dialog is kept on the adapter; each tap shows its own instance.
        dialog.dialog.show();
        return Unit.INSTANCE;
    }

    public ItemDeleteClick(FreightManageAdapter freightFragment, JsonObject jsonObject) {
        super(1);
        this.fragment = freightFragment;
        this.item = jsonObject;
    }
}
