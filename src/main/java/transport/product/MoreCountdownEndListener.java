/*
 * When the more-detail screen's end-time countdown finishes, this hides the countdown view and
 * puts a fixed message in the lead-in label.
 */
package transport.product;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.product.SourceMoreActivity;

public final class MoreCountdownEndListener implements CountdownView.OnCountdownEndListener {
    public final SourceMoreActivity activity;

    @Override
    public final void onEnd(CountdownView countdownView) {
        SourceMoreActivity this$0 = activity;
        String DEFAULT_DATA = SourceMoreActivity.pendingSerialNumber;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((CountdownView) this$0.findViewById(R.id.tx_endTime)).setVisibility(View.GONE);
        ((TextView) this$0.findViewById(R.id.tx_times_before)).setText("接单已截止");
    }

    /**
     * HideExpiredMoreAction changes the same two views in the same order, so either path leaves
     * the screen in the same state.
     */
    public MoreCountdownEndListener(SourceMoreActivity activity) {
        this.activity = activity;
    }
}
