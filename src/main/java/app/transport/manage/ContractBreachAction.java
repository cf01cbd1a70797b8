package app.transport.manage;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Declares the signed contract of one row broken (违约) once the dialog is confirmed, shows the
 * result and reloads the list.
 */
final class ContractBreachAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProductManageAdapter owner;
    public final JsonObject item;

    public ContractBreachAction(ProductManageAdapter productManageAdapter, JsonObject jsonObject) {
        super(0);
        this.owner = productManageAdapter;
        this.item = jsonObject;
    }

    @Override
    public Unit invoke() {
        owner.getViewModel().breach(ProductManageAdapter.getProductSerial(owner, item), code -> {
            ToastUtils.showToast(owner.getContext(), code == 200 ? "违约成功" : "违约失败", owner.handler);
            owner.onRefresh.invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
