/*
 * No-argument action that finishes the captured WalletActivity and returns Unit;
 * PendingAuditDialogClick gives it to the confirm dialog so the dialog can close the wallet
 * screen.
 */
package app.wallet;

import com.company.transport.wallet.WalletActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final WalletActivity activity;

    public FinishActivityAction(WalletActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
