/*
 * Toggles the left role section of the user screen from the model's leftExpanded value. "1" shows
 * vw_hideView1 and the vw_zhiwu table, colors the left label blue and sets the up arrow. Any other
 * value, including null, hides both, colors the label black and sets the down arrow.
 */
package app.transport.user;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.user.UserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserLeftRoleObserver implements Observer {
    public final UserActivity activity;

    @Override
    public final void onChanged(Object obj) {
        UserActivity activity = this.activity;
        // 0 is View.VISIBLE and 8 is View.GONE, so the hide view and the table always get the same
        // visibility.
        activity.findViewById(R.id.vw_hideView1)
                .setVisibility(Intrinsics.areEqual(activity.getUserModel().leftExpanded.getValue(), "1") ? 0 : 8);
        ((TableLayout) activity.findViewById(R.id.vw_zhiwu))
                .setVisibility(!Intrinsics.areEqual(activity.getUserModel().leftExpanded.getValue(), "1") ? 8 : 0);
        ImageView view;
        int icon;
        // Same test as above, read again from the live data, so the label color and arrow match
        // the visibility just set.
        if (Intrinsics.areEqual(activity.getUserModel().leftExpanded.getValue(), "1")) {
            ((TextView) activity.findViewById(R.id.tx_lefttext)).setTextColor(activity.getColor(R.color.blue));
            view = (ImageView) activity.findViewById(R.id.ic_userLeft);
            icon = R.drawable.ic_userup;
        } else {
            ((TextView) activity.findViewById(R.id.tx_lefttext)).setTextColor(activity.getColor(R.color.black));
            view = (ImageView) activity.findViewById(R.id.ic_userLeft);
            icon = R.drawable.ic_userdown;
        }
        view.setBackgroundResource(icon);
    }

    public UserLeftRoleObserver(UserActivity activity) {
        this.activity = activity;
    }
}
