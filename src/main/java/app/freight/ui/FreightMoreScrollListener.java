/*
 * For FreightMoreActivity, toggles the bn_top frame on each scroll change. The frame is visible
 * past a vertical threshold and gone at or above the top of it, decided afresh every call.
 */
package app.freight.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.company.transport.R;
import com.company.transport.freight.FreightMoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreightMoreScrollListener implements View.OnScrollChangeListener {
    public final FreightMoreActivity activity;

    public FreightMoreScrollListener(FreightMoreActivity freightMoreActivity) {
        this.activity = freightMoreActivity;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        FreightMoreActivity freightMoreActivity = this.activity;
        int i = FreightMoreActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(freightMoreActivity, "this$0");
        // The check is strictly greater than, and the x, oldX and oldY values are ignored. A
        // threshold of 300 pixels would hide the frame at y 300 and show it at y 301.
        if (y > app.util.CommonUtilKt.dpToPixelDefault(100.0f)) {
            ((FrameLayout) freightMoreActivity.findViewById(R.id.bn_top)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) freightMoreActivity.findViewById(R.id.bn_top)).setVisibility(View.GONE);
        }
    }
}
