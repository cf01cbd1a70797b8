/*
 * Click handler that shows the confirm dialog with a fixed audit-pending message instead of
 * captured content, an empty string where the other handlers pass their first label, and
 * FinishActivityAction as the action.
 */
package app.wallet;

import android.view.View;

import app.ui.ConfirmDialog;

import com.company.transport.wallet.WalletActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PendingAuditDialogClick extends Lambda implements Function1 {
    public final WalletActivity activity;

    public PendingAuditDialogClick(WalletActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        this.activity.getConfirmDialog().initText(view, "开通钱包", "企业开户资料审核中，请稍后！预计审核周期1天（遇节假日会顺延）", "", "确认", new FinishActivityAction(this.activity), () -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
