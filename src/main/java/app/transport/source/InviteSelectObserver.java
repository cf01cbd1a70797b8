/*
 * Reacts to each new integer value of an observed selection state by restyling the invite screen's
 * select icon and its submit button. The icon depends on the state alone, while the button also
 * reads the invite model's selected list at the moment the change arrives.
 */
package app.transport.source;

import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.source.TransportInviteActivity;

public final class InviteSelectObserver implements Observer {
    /**
     * Activity whose views and invite model are looked up again on every change.
     */
    public final TransportInviteActivity activity;

    @Override
    public final void onChanged(Object it) {
        TransportInviteActivity activity = this.activity;
        // A null state is treated like any non-zero value below: for example, state 2 shows the
        // selected icon yet leaves submit disabled, and only 0 shows the plain select icon.
        Integer state = (Integer) it;
        ((ImageView) activity.findViewById(R.id.ic_select))
                .setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.selected
                : R.drawable.select);
        // submitting needs state 1 and a non-empty list
        if (state == null || state.intValue() != 1 || activity.getInviteModel().getSelectedList().isEmpty()) {
            ((Button) activity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_lightgray_corner4);
            ((Button) activity.findViewById(R.id.bn_submit)).setEnabled(false);
        } else {
            ((Button) activity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_blue_corner4);
            ((Button) activity.findViewById(R.id.bn_submit)).setEnabled(true);
        }
    }

    public InviteSelectObserver(TransportInviteActivity activity) {
        this.activity = activity;
    }
}
