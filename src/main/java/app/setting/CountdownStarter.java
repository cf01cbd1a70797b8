/*
 * Starts a 60-second countdown. It posts 60 to the view model's countdown LiveData and schedules
 * the first CountdownTask one second later on the view model's handler. SetPasswordPostHandler
 * posts this runnable on the activity's handler.
 */
package app.setting;

import com.company.transport.setting.SetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class CountdownStarter implements Runnable {

    public final SetPasswordActivity activity;

    public CountdownStarter(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SetPasswordActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CountdownViewModel viewModel = activity.getSetPasModel();
        viewModel.countdown.postValue(60);
        MutableLiveData<Integer> second = viewModel.countdown;
        // The first tick runs one second after 60 was posted, so the countdown goes 60, 59 and
        // onward at one-second steps.
        viewModel.handler.postDelayed(new CountdownTask(second, viewModel), 1000L);
    }
}
