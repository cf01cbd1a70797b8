/*
 * When the countdown on TransportMoreActivity reaches its end event, this listener first hides the
 * tx_endTime countdown view. It then sets tx_times_before to a fixed text saying order taking has
 * closed.
 */
package app.freight.ui;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.company.transport.R;
import com.company.transport.freight.TransportMoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TransportMoreCountdownListener implements CountdownView.OnCountdownEndListener {
    public final TransportMoreActivity activity;

    public TransportMoreCountdownListener(TransportMoreActivity transportMoreActivity) {
        this.activity = transportMoreActivity;
    }

    @Override
    public final void onEnd(CountdownView cv) {
        TransportMoreActivity transportMoreActivity = this.activity;
        int i = TransportMoreActivity.DEFAULT_VALUE;
        // Fails with a NullPointerException naming this$0 if the stored activity is null, before
        // either view is touched.
        Intrinsics.checkNotNullParameter(transportMoreActivity, "this$0");
        ((CountdownView) transportMoreActivity.findViewById(R.id.tx_endTime)).setVisibility(View.GONE);
        ((TextView) transportMoreActivity.findViewById(R.id.tx_times_before)).setText("接单已截止");
    }
}
