/*
 * One-argument handler that receives a numeric id and, depending on how many entries the captured
 * wallet JsonArray holds, either shows the activity's audit-failed dialog or opens
 * WalletBindActivity for that id.
 */
package app.wallet;

import android.content.Intent;

import com.company.transport.wallet.WalletActivity;
import com.company.transport.wallet.WalletBindActivity;

import com.google.gson.JsonArray;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WalletBindHandler extends Lambda implements Function1 {
    public final JsonArray $wallets;
    public final WalletActivity activity;

    public WalletBindHandler(JsonArray $wallets, WalletActivity activity) {
        super(1);
        this.$wallets = $wallets;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        int id = ((Number) p1).intValue();
        // Exactly one entry shows the dialog and ignores the id; any other size, zero included,
        // sends the id as an int extra, e.g. size 2 and id 7 puts id=7.
        if (this.$wallets.size() == 1) {
            WalletActivity.showAuditFailedDialog(this.activity);
        } else {
            Intent it = new Intent(this.activity, WalletBindActivity.class);
            it.putExtra("id", id);
            this.activity.startActivity(it);
        }
        return Unit.INSTANCE;
    }
}
