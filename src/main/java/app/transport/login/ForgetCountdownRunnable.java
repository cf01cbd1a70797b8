/*
 * Runs one tick of the forget-password resend countdown kept in the shared LiveData second. While
 * the value is positive, the tick lowers it by one and posts a fresh runnable on the view model's
 * handler one second later. At zero or below it posts nothing, so the chain stops and the value is
 * left as it is. Each setValue reaches ForgetCodeTextObserver, which relabels the code button.
 */
package app.transport.login;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/* Counts the remaining seconds down once per second until zero. */
public final class ForgetCountdownRunnable implements Runnable {
    public final MutableLiveData second;
    public final ForgetViewModel viewModel;

    public ForgetCountdownRunnable(MutableLiveData mutableLiveData, ForgetViewModel forgetViewModel) {
        this.second = mutableLiveData;
        this.viewModel = forgetViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MutableLiveData mutableLiveData = this.second;
        ForgetViewModel forgetViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$second");
        Intrinsics.checkNotNullParameter(forgetViewModel, "this$0");
        Object value = mutableLiveData.getValue();
        // An unset value throws here instead of counting as zero.
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "second.value!!");
        if (((Number) value).intValue() > 0) {
            Integer current = (Integer) mutableLiveData.getValue();
            mutableLiveData.setValue(current == null ? null : Integer.valueOf(current.intValue() - 1));
            // For example, starting from 3, the value becomes 2, 1 and 0 a second apart. The
            // fourth run sees 0 and posts nothing more.
            forgetViewModel.handler.postDelayed(new ForgetCountdownRunnable(mutableLiveData, forgetViewModel), 1000L);
        }
    }
}
