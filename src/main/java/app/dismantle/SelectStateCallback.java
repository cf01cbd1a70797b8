/*
 * Observes the preview screen's selection state and drives the select icon and the submit button
 * from it.
 */
package app.dismantle;

import android.widget.Button;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.dismantle.DismantlePreviewActivity;

public final class SelectStateCallback implements androidx.lifecycle.Observer {
    public final DismantlePreviewActivity activity;

    @Override
    public final void onChanged(Object value) {
        DismantlePreviewActivity activity = this.activity;
        // Only state 0 shows the select drawable. Null or any other value shows selected, so state
        // 2 shows selected while submit stays disabled.
        Integer state = (Integer) value;
        ((ImageView) activity.findViewById(R.id.ic_select)).setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.selected : R.drawable.select);
        // Submit is enabled with the blue background only for state 1. Null and every other value
        // disable it and give it the gray background.
        if (state == null || state.intValue() != 1) {
            ((Button) activity.findViewById(R.id.bn_submit)).setEnabled(false);
            ((Button) activity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_lightgray_corner4);
        } else {
            ((Button) activity.findViewById(R.id.bn_submit)).setEnabled(true);
            ((Button) activity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_blue_corner4);
        }
    }

    public SelectStateCallback(DismantlePreviewActivity activity) {
        this.activity = activity;
    }
}
