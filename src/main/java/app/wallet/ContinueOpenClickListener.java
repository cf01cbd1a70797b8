/*
 * One-argument click handler: given the clicked View, it loads the activity's shared ConfirmDialog
 * with fixed label strings, the captured Spanned text, an OpenAccountAction callback and a second
 * callback that does nothing.
 */
package app.wallet;

import android.text.Spanned;
import android.view.View;

import app.ui.ConfirmDialog;

import com.company.transport.wallet.WalletActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContinueOpenClickListener extends Lambda implements Function1 {
    public final Spanned $content;
    public final WalletActivity activity;

    public ContinueOpenClickListener(WalletActivity activity, Spanned $content) {
        super(1);
        this.activity = activity;
        this.$content = $content;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ConfirmDialog confirmDialog = this.activity.getConfirmDialog();
        // OpenAccountAction starts WalletAccountActivity from this same activity, so choosing that
        // action in the dialog leaves the wallet screen.
        confirmDialog.initText(view, "开通钱包", this.$content, "取消", "继续开通", new OpenAccountAction(this.activity), () -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
