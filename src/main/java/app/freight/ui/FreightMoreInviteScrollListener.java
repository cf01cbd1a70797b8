/*
 * On FreightMoreInviteActivity, shows the bn_top frame once the watched view has scrolled past a
 * vertical threshold and hides it otherwise. Visibility is set again on every scroll event, so no
 * earlier state is kept between calls.
 */
package app.freight.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.company.transport.R;
import com.company.transport.freight.FreightMoreInviteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreightMoreInviteScrollListener implements View.OnScrollChangeListener {
    public final FreightMoreInviteActivity activity;

    public FreightMoreInviteScrollListener(FreightMoreInviteActivity freightMoreInviteActivity) {
        this.activity = freightMoreInviteActivity;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        FreightMoreInviteActivity freightMoreInviteActivity = this.activity;
        int i = FreightMoreInviteActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(freightMoreInviteActivity, "this$0");
        // Only y is compared, and the test is strictly greater than the value of
        // dpToPixelDefault(100.0f). If that value were 300 pixels, y of 300 would hide the frame
        // and 301 would show it.
        if (y > app.util.CommonUtilKt.dpToPixelDefault(100.0f)) {
            ((FrameLayout) freightMoreInviteActivity.findViewById(R.id.bn_top)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) freightMoreInviteActivity.findViewById(R.id.bn_top)).setVisibility(View.GONE);
        }
    }
}
