/*
 * Runs one countdown tick. While the LiveData holds a number above 0, it posts that number minus
 * one and schedules a new task one second later on the same handler. Starting from 60 it posts 59,
 * 58 and so on, and stops rescheduling once it reads 0.
 */
package app.setting;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class CountdownTask implements Runnable {

    public final MutableLiveData second;
    public final CountdownViewModel viewModel;

    public CountdownTask(MutableLiveData second, CountdownViewModel viewModel) {
        this.second = second;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        MutableLiveData second = this.second;
        CountdownViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(second, "$second");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Object current = second.getValue();
        // A null value throws a NullPointerException here, so the LiveData must hold a number
        // before the first tick runs.
        Intrinsics.checkNotNull(current);
        Intrinsics.checkNotNullExpressionValue(current, "second.value!!");
        if (((Number) current).intValue() > 0) {
            Integer remaining = (Integer) second.getValue();
            if (remaining == null) {
                remaining = null;
            } else {
                remaining = remaining.intValue() - 1;
            }

            second.postValue(remaining);
            viewModel.handler.postDelayed(new CountdownTask(second, viewModel), 1000L);
        }

    }
}
