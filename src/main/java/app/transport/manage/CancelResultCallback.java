package app.transport.manage;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\b\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "code", ""}, mv = {1, 5, 1}, xi = 48)
public final class CancelResultCallback extends Lambda implements Function1 {
    public final ProductManageAdapter $page;

    public CancelResultCallback(ProductManageAdapter productManageAdapter) {
        super(1);
        this.$page = productManageAdapter;
    }

    @Override
    public Object invoke(Object o) {
        int code = ((Number) o).intValue();
        ToastUtils.showToast(this.$page.getContext(), code == 200 ? "退订成功" : "退订失败", this.$page.handler);
        Function0 onRefresh = this.$page.onRefresh;
        if (onRefresh != null) {
            onRefresh.invoke();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("onRefresh");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
