/*
 * Mirrors an integer flag from observed data onto the freight preview screen, swapping the tick
 * icon and enabling or disabling the submit button with a matching orange or light gray
 * background. Each change re-reads the stored status through the activity's preferences delegate,
 * so the button reflects both inputs.
 */
package app.publish;

import androidx.lifecycle.Observer;

import app.ui.util.SharedPreferencesUtils;
import com.company.transport.R;
import com.company.transport.publish.FreightPreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FreightPreviewObserver implements Observer {
    public final FreightPreviewActivity activity;

    @Override
    public final void onChanged(Object obj) {
        FreightPreviewActivity freightPreviewActivity = this.activity;
        Integer num = (Integer) obj;
        int i = FreightPreviewActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(freightPreviewActivity, "this$0");
        // Only an exact 0 shows the unselected icon; null or any other value shows the orange
        // selected one.
        freightPreviewActivity.findViewById(R.id.ic_select).setBackgroundResource((num != null && num.intValue() == 0) ? R.drawable.ic_manage_unselect : R.drawable.ic_manage_select_orange);
        // Submitting is allowed when the option is checked or the stored status is 0
        if ((num != null && num.intValue() == 1) || ((SharedPreferencesUtils) freightPreviewActivity.preferencesDelegate.getValue()).getStatus() == 0) {
            freightPreviewActivity.findViewById(R.id.bn_submit).setEnabled(true);
            freightPreviewActivity.findViewById(R.id.bn_submit).setBackgroundResource(R.drawable.bk_orange_corner4);
            return;
        }
        // Reached for null or any value other than 1 while the stored status is non-zero.
        freightPreviewActivity.findViewById(R.id.bn_submit).setEnabled(false);
        freightPreviewActivity.findViewById(R.id.bn_submit).setBackgroundResource(R.drawable.bk_lightgray_corner4);
    }

    public FreightPreviewObserver(FreightPreviewActivity freightPreviewActivity) {
        this.activity = freightPreviewActivity;
    }
}
