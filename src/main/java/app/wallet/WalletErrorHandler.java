/*
 * Two-argument callback for the account request: with code 200 it chains the next request,
 * launching QueryOpenBankCoroutine on the view model with walletRequest as holder; with any other
 * code it toasts the message and swaps step_1 for the step_error view.
 */
package app.wallet;

import android.view.View;
import android.app.Application;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.network.CallbackHolderN;

import app.util.CommonUtilKt;

import com.company.transport.R;
import com.company.transport.wallet.WalletAccountActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletErrorHandler extends Lambda implements Function2 {
    public final WalletAccountActivity activity;

    public WalletErrorHandler(WalletAccountActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Number and p2 a non-null String; the message is checked on both paths but
        // shown only on failure.
        int code = ((Number) p1).intValue();
        String str = (String) p2;
        Intrinsics.checkNotNullParameter(str, "message");
        if (code == 200) {
            WalletAccountViewModel viewModel = this.activity.getViewModel();
            QueryOpenBankCoroutine coroutine = new QueryOpenBankCoroutine(viewModel);
            CallbackHolderN holder = viewModel.walletRequest;
            Application application = viewModel.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            CommonUtilKt.launchRequest(viewModel, coroutine, holder, application);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT; hiding step_1 while showing step_error leaves only
            // the error view of the two visible.
            Toast.makeText(this.activity, str, 0).show();
            ((LinearLayout) this.activity.findViewById(R.id.step_error)).setVisibility(View.VISIBLE);
            ((LinearLayout) this.activity.findViewById(R.id.step_1)).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
