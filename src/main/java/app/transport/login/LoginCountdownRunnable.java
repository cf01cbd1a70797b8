/*
 * Runs one tick of the login resend countdown kept in the shared LiveData second. While the value
 * is positive, the tick lowers it by one and posts a fresh runnable on the view model's handler
 * one second later. Once the value is zero or below, it writes 0 and stops posting. Each setValue
 * reaches LoginCodeTextObserver.
 */
package app.transport.login;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/* Counts the remaining seconds down once per second, then settles at zero. */
public final class LoginCountdownRunnable implements Runnable {
    public final MutableLiveData second;
    public final LoginViewModel viewModel;

    public LoginCountdownRunnable(MutableLiveData mutableLiveData, LoginViewModel loginViewModel) {
        this.second = mutableLiveData;
        this.viewModel = loginViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MutableLiveData mutableLiveData = this.second;
        LoginViewModel loginViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$second");
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        Object value = mutableLiveData.getValue();
        // An unset value throws here instead of being read as zero.
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "second.value!!");
        if (((Number) value).intValue() > 0) {
            Integer current = (Integer) mutableLiveData.getValue();
            mutableLiveData.setValue(current == null ? null : Integer.valueOf(current.intValue() - 1));
            // For example, from 2 the value becomes 1, then 0, a second apart. The third run takes
            // the else branch.
            loginViewModel.handler.postDelayed(new LoginCountdownRunnable(mutableLiveData, loginViewModel), 1000L);
        } else {
            // setValue(0) also clamps a negative value, so -2 becomes 0. Observers fire even when
            // the value is already 0, so the code buttons show the default label.
            mutableLiveData.setValue(0);
        }
    }
}
