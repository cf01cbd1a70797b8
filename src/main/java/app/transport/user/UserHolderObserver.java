/*
 * Updates the user screen whenever the observed mode string changes. Mode "1" hides the word
 * input, mode "0" hides the holder row, and any other value, null included, shows both. The holder
 * name is read from the model's holder live data at that moment, and a null holder leaves the text
 * empty.
 */
package app.transport.user;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.user.UserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserHolderObserver implements Observer {
    public final UserActivity activity;

    @Override
    public final void onChanged(Object obj) {
        UserActivity activity = this.activity;
        String mode = (String) obj;
        ((EditText) activity.findViewById(R.id.et_word)).setVisibility(Intrinsics.areEqual(mode, "1") ? 8 : 0);
        ((LinearLayout) activity.findViewById(R.id.vw_holder)).setVisibility(!Intrinsics.areEqual(mode, "0") ? 0 : 8);
        TextView view = (TextView) activity.findViewById(R.id.tx_holder);
        HolderInfo holder = activity.getUserModel().holder.getValue();
        view.setText(holder == null ? null : holder.name);
    }

    public UserHolderObserver(UserActivity activity) {
        this.activity = activity;
    }
}
