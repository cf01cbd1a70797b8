/*
 * Observes a show/hide flag for the et_password field on the forget screen. It swaps the
 * ic_newpassword icon between the hide and open drawables, switches the field's input type to
 * match, and then hands the field to moveCursorToEnd. ForgetPwdVisibilityObserver does the same
 * for the confirm field.
 */
package app.transport.login;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.support.SuccessDispatcher;

import com.company.transport.R;
import com.company.transport.login.ForgetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetConfirmVisibilityObserver implements Observer {
    public final ForgetActivity activity;

    public ForgetConfirmVisibilityObserver(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ForgetActivity forgetActivity = this.activity;
        // The observed value is cast to Integer, so the LiveData this observer is attached to must
        // hold integers.
        Integer num = (Integer) obj;
        int state = ForgetActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(forgetActivity, "this$0");
        // Only 0 masks the text as a password. Every other value, including null, sets the
        // visible-password type so the text shows in clear.
        if (num != null && num.intValue() == 0) {
            ((ImageView) forgetActivity.findViewById(R.id.ic_newpassword)).setBackgroundResource(R.drawable.hide);
            ((EditText) forgetActivity.findViewById(R.id.et_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ((ImageView) forgetActivity.findViewById(R.id.ic_newpassword)).setBackgroundResource(R.drawable.open);
            ((EditText) forgetActivity.findViewById(R.id.et_password)).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The field is looked up again after its type changes, so moveCursorToEnd works on it in
        // its new mode, with the same view passed as both arguments.
        EditText editText = (EditText) forgetActivity.findViewById(R.id.et_password);
        SuccessDispatcher.moveCursorToEnd((EditText) forgetActivity.findViewById(R.id.et_password), editText);
    }
}
