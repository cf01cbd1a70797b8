/*
 * Toggles the new-password field on the set-password screen from an Integer LiveData value. The
 * icon and the input type switch together, and the field is then handed to
 * SuccessDispatcher.moveCursorToEnd.
 */
package app.setting;

import android.widget.EditText;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.setting.SetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import app.support.SuccessDispatcher;

public final class SetPasswordNewObserver implements Observer {

    public final SetPasswordActivity activity;

    public SetPasswordNewObserver(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AppCompatActivity activity = this.activity;
        // An exact 0 hides the password. Null or any nonzero value shows it; for example, 3 gives
        // the open icon and input type 144.
        Integer state = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ImageView) activity.findViewById(R.id.ic_newpassword))
                .setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.open : R.drawable.hide);
        // 144 shows the password, 129 hides it
        ((EditText) activity.findViewById(R.id.et_newpassword))
                .setInputType(state == null || state.intValue() != 0 ? 144 : 129);
        // The same view is read again after setInputType and used for both parameters.
        EditText text = (EditText) activity.findViewById(R.id.et_newpassword);
        SuccessDispatcher.moveCursorToEnd((EditText) activity.findViewById(R.id.et_newpassword), text);
    }
}
