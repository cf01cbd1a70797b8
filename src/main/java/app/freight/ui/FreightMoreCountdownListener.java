/*
 * When the countdown on FreightMoreActivity finishes, this listener stops the running timer
 * display. It sets the tx_times_before label to a fixed text saying order taking has closed, then
 * hides the tx_endTime countdown view.
 */
package app.freight.ui;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.company.transport.R;
import com.company.transport.freight.FreightMoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreightMoreCountdownListener implements CountdownView.OnCountdownEndListener {
    public final FreightMoreActivity activity;

    public FreightMoreCountdownListener(FreightMoreActivity freightMoreActivity) {
        this.activity = freightMoreActivity;
    }

    @Override
    public final void onEnd(CountdownView cv) {
        FreightMoreActivity freightMoreActivity = this.activity;
        int i = FreightMoreActivity.DEFAULT_FLAG;
        // If the activity reference kept since construction is null, this throws a
        // NullPointerException naming this$0 before any view lookup runs.
        Intrinsics.checkNotNullParameter(freightMoreActivity, "this$0");
        ((TextView) freightMoreActivity.findViewById(R.id.tx_times_before)).setText("接单已截止");
        ((CountdownView) freightMoreActivity.findViewById(R.id.tx_endTime)).setVisibility(View.GONE);
    }
}
