/*
 * Shows the back-to-top button in a CarryMoreActivity once its content has scrolled more than
 * 100dp from the top, and hides it otherwise.
 */
package app.carry.listeners;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.carry.CarryMoreActivity;

import app.util.CommonUtilKt;

/**
 * 滚动超过 100dp 时显示回到顶部按钮
 */
public final class ScrollToTopListener implements View.OnScrollChangeListener {

    public final CarryMoreActivity this$0;

    public ScrollToTopListener(CarryMoreActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CarryMoreActivity carryMoreActivity = this.this$0;
        int i = CarryMoreActivity.STATE;

        Intrinsics.checkNotNullParameter(carryMoreActivity, "this$0");
        // The 100dp threshold is converted to pixels so it can be compared with scrollY, which is
        // in pixels. At exactly the threshold the button stays hidden.
        int windowsHeight = CommonUtilKt.dpToPixelDefault(100.0f);
        ((FrameLayout) carryMoreActivity.findViewById(R.id.bn_top)).setVisibility(
            scrollY > windowsHeight ? 0 : 8 // View.VISIBLE : View.GONE
        );
    }
}
