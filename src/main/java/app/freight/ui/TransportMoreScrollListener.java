/*
 * For TransportMoreActivity, shows the bn_top frame after the watched view has scrolled down
 * beyond a threshold and hides it when it is back within it. Each scroll event sets visibility
 * again without comparing against the previous position.
 */
package app.freight.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.company.transport.R;
import com.company.transport.freight.TransportMoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TransportMoreScrollListener implements View.OnScrollChangeListener {
    public final TransportMoreActivity activity;

    public TransportMoreScrollListener(TransportMoreActivity transportMoreActivity) {
        this.activity = transportMoreActivity;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        TransportMoreActivity transportMoreActivity = this.activity;
        int i = TransportMoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(transportMoreActivity, "this$0");
        // The frame appears only when y strictly exceeds dpToPixelDefault(100.0f). With a
        // threshold of 300 pixels, y of 300 keeps it gone and 301 makes it visible.
        if (y > app.util.CommonUtilKt.dpToPixelDefault(100.0f)) {
            ((FrameLayout) transportMoreActivity.findViewById(R.id.bn_top)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) transportMoreActivity.findViewById(R.id.bn_top)).setVisibility(View.GONE);
        }
    }
}
