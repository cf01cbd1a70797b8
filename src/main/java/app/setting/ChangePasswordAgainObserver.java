/*
 * Toggles the repeated-password field on the change-password screen from an Integer LiveData
 * value. The eye icon and the field's input type change together, and the field is then passed to
 * SuccessDispatcher.moveCursorToEnd.
 */
package app.setting;

import android.widget.EditText;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.setting.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import app.support.SuccessDispatcher;

public final class ChangePasswordAgainObserver implements Observer {

    public final ChangePasswordActivity activity;

    public ChangePasswordAgainObserver(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AppCompatActivity activity = this.activity;
        // Only an exact 0 hides the text. Null or any other number shows it; for example, 1 gives
        // the open icon and input type 144.
        Integer state = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ImageView) activity.findViewById(R.id.ic_againword))
                .setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.open : R.drawable.hide);
        // 144 shows the password, 129 hides it
        ((EditText) activity.findViewById(R.id.et_againcode))
                .setInputType(state == null || state.intValue() != 0 ? 144 : 129);
        // The field is looked up again after its input type has changed and is passed as both
        // arguments.
        EditText text = (EditText) activity.findViewById(R.id.et_againcode);
        SuccessDispatcher.moveCursorToEnd((EditText) activity.findViewById(R.id.et_againcode), text);
    }
}
