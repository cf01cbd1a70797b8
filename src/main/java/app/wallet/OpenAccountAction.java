/*
 * No-argument action that starts WalletAccountActivity from the captured WalletActivity; its body
 * matches EditProfileAction, and ContinueOpenClickListener passes it to the confirm dialog.
 */
package app.wallet;

import android.content.Intent;

import com.company.transport.wallet.WalletAccountActivity;
import com.company.transport.wallet.WalletActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OpenAccountAction extends Lambda implements Function0 {
    public final WalletActivity activity;

    public OpenAccountAction(WalletActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.startActivity(new Intent(this.activity, WalletAccountActivity.class));
        return Unit.INSTANCE;
    }
}
