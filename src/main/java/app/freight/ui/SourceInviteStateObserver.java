/*
 * On every change of SourceInviteActivity's Integer selection state, this observer picks the
 * ic_select icon drawable and sets the bn_submit button's background and enabled flag together.
 * The button's look therefore always matches whether it can be pressed.
 */
package app.freight.ui;

import android.widget.Button;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.freight.SourceInviteActivity;

import app.transport.manage.SourceInviteAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SourceInviteStateObserver implements androidx.lifecycle.Observer<Integer> {
    public final SourceInviteActivity activity;

    public SourceInviteStateObserver(SourceInviteActivity sourceInviteActivity) {
        this.activity = sourceInviteActivity;
    }

    @Override
    public final void onChanged(Integer num) {
        SourceInviteActivity sourceInviteActivity = this.activity;
        int i = SourceInviteActivity.DEFAULT_FLAG;
        // After this null check on the activity, the icon is chosen. Only a state of exactly 0
        // gets the plain select drawable; null, 1 or any other value gets the orange one.
        Intrinsics.checkNotNullParameter(sourceInviteActivity, "this$0");
        ((ImageView) sourceInviteActivity.findViewById(R.id.ic_select)).setBackgroundResource((num != null && num.intValue() == 0) ? R.drawable.select : R.drawable.ic_manage_select_orange);
        // Submitting needs state 1 and a non-empty list
        if (num == null || num.intValue() != 1 || ((SourceInviteAdapter) sourceInviteActivity.getAdapter()).getData().isEmpty()) {
            ((Button) sourceInviteActivity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_lightgray_corner4);
            ((Button) sourceInviteActivity.findViewById(R.id.bn_submit)).setEnabled(false);
            // Returning here skips the enabling branch. For example, state 1 with an empty adapter
            // list leaves the button gray and disabled. State 1 with one or more items falls
            // through and makes it orange and enabled.
            return;
        }
        ((Button) sourceInviteActivity.findViewById(R.id.bn_submit)).setBackgroundResource(R.drawable.bk_orange_corner4);
        ((Button) sourceInviteActivity.findViewById(R.id.bn_submit)).setEnabled(true);
    }
}
