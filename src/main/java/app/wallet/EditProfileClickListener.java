/*
 * Click handler built like ContinueOpenClickListener, differing only in its last label string and
 * in passing EditProfileAction, which opens the same WalletAccountActivity screen.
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

public final class EditProfileClickListener extends Lambda implements Function1 {
    public final Spanned $content;
    public final WalletActivity activity;

    public EditProfileClickListener(WalletActivity activity, Spanned $content) {
        super(1);
        this.activity = activity;
        this.$content = $content;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast runs first, so a non-View argument throws ClassCastException before the null
        // check; a null argument passes the cast and then fails that check.
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ConfirmDialog confirmDialog = this.activity.getConfirmDialog();

        confirmDialog.initText(view, "开通钱包", this.$content, "取消", "修改资料", new EditProfileAction(this.activity), () -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
