package app.transport.manage;

import app.ui.util.ToastUtils;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "code", ""}, mv = {1, 5, 1}, xi = 48)
public final class DeleteResultHandler extends Lambda implements Function1 {
    public final ProductManageAdapter presenter;
    public final com.google.gson.JsonObject item;

    @Override
    public Object invoke(Object o) {
        int code = ((Number) o).intValue();
        ToastUtils.showToast(presenter.getContext(), code == 200 ? "删除成功" : "删除失败", presenter.handler);
        if (code == 200) {
            presenter.getData().remove(item);
            presenter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    public DeleteResultHandler(ProductManageAdapter productManageAdapter, com.google.gson.JsonObject jsonObject) {
        super(1);
        this.presenter = productManageAdapter;
        this.item = jsonObject;
    }
}
