/*
 * When the confirm screen's countdown ends, this switches the deadline area to its expired state.
 * The lead-in label gets a fixed message and the countdown view is hidden.
 */
package transport.product;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.product.SourceConfirmActivity;

public final class ConfirmCountdownEndListener implements CountdownView.OnCountdownEndListener {
    public final SourceConfirmActivity activity;

    @Override
    public final void onEnd(CountdownView countdownView) {
        SourceConfirmActivity this$0 = activity;
        int DEFAULT_VALUE = SourceConfirmActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((TextView) this$0.findViewById(R.id.tx_times_before)).setText("接单已截止");
        ((CountdownView) this$0.findViewById(R.id.tx_times)).setVisibility(View.GONE);
    }

    /**
     * HideExpiredConfirmAction ends in the same state but hides the countdown before setting the
     * text.
     */
    public ConfirmCountdownEndListener(SourceConfirmActivity activity) {
        this.activity = activity;
    }
}
