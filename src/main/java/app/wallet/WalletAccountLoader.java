/*
 * No-argument action that starts loading in WalletAccountActivity: it installs WalletErrorHandler
 * as the account request's callback, then launches CompanyApplyCoroutine on the view model through
 * launchRequest with that request's holder and the application.
 */
package app.wallet;

import android.app.Application;

import app.network.CallbackHolderN;

import app.util.CommonUtilKt;

import com.company.transport.wallet.WalletAccountActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletAccountLoader extends Lambda implements Function0 {
    public final WalletAccountActivity activity;

    public WalletAccountLoader(WalletAccountActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The callback is set before the launch, so it is already in place when launchRequest
        // starts the request.
        this.activity.getViewModel().accountRequest.setCallback(new WalletErrorHandler(this.activity));
        WalletAccountViewModel viewModel = this.activity.getViewModel();
        CompanyApplyCoroutine coroutine = new CompanyApplyCoroutine(viewModel);
        CallbackHolderN holder = viewModel.accountRequest.holder;
        Application application = viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        CommonUtilKt.launchRequest(viewModel, coroutine, holder, application);
        return Unit.INSTANCE;
    }
}
