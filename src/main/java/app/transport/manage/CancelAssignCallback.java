/*
 * Handles the result of a cancel-assignment request. The integer result picks the success text
 * only for 200 and the failure text for any other value. The toast is posted through the owner
 * adapter's handler, and the owner's onRefresh then runs in both cases.
 */
package app.transport.manage;

import app.ui.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelAssignCallback extends Lambda implements Function1 {
    public final ProductManageAdapter owner;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        String str = intValue == 200 ? "撤销指派成功" : "撤销指派失败";
        ToastUtils.showToast(this.owner.getContext(), str, this.owner.handler);
        Function0<Unit> function0 = this.owner.onRefresh;
        if (function0 != null) {
            function0.invoke();
            return Unit.INSTANCE;
        }
        // onRefresh must be set on the adapter before any result arrives. If it is still null, the
        // toast has already shown and a Kotlin UninitializedPropertyAccessException is thrown
        // instead of refreshing.
        Intrinsics.throwUninitializedPropertyAccessException("onRefresh");
        throw null;
    }

    public CancelAssignCallback(ProductManageAdapter productManageAdapter) {
        super(1);
        this.owner = productManageAdapter;
    }
}
