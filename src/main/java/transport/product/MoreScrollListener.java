/*
 * Shows the back-to-top button on the more-detail screen once the vertical scroll passes 100dp,
 * and hides it otherwise.
 */
package transport.product;

import android.view.View;
import android.widget.FrameLayout;

import app.util.CommonUtilKt;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.product.SourceMoreActivity;

public final class MoreScrollListener implements View.OnScrollChangeListener {
    public final SourceMoreActivity activity;

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SourceMoreActivity this$0 = activity;
        String DEFAULT_DATA = SourceMoreActivity.pendingSerialNumber;
        // i2 is the new vertical scroll position, and 0 and 8 are VISIBLE and GONE. The test is
        // strictly greater, so if 100dp converts to 200px, an offset of 201 shows the button and
        // 200 hides it.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.findViewById(R.id.bn_top))
                .setVisibility(i2 > CommonUtilKt.dpToPixelDefault(100.0F) ? 0 : 8);
    }

    public MoreScrollListener(SourceMoreActivity activity) {
        this.activity = activity;
    }
}
