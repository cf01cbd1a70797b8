/*
 * Observes a show/hide flag for the login screen's et_password field. It swaps the ic_showpwd icon
 * between the hide and open drawables and the field's input type between masked and visible, then
 * calls moveCursorToEnd on the field. It follows the same steps as the two forget-screen
 * visibility observers.
 */
package app.transport.login;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.support.SuccessDispatcher;

import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPwdVisibilityObserver implements Observer {
    public final LoginActivity activity;

    public LoginPwdVisibilityObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        // The cast requires the observed LiveData to hold Integer values.
        Integer num = (Integer) obj;
        int state = LoginActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Only 0 masks the field as a password. Any other value, null included, sets the
        // visible-password type so the password is readable.
        if (num != null && num.intValue() == 0) {
            ((ImageView) loginActivity.findViewById(R.id.ic_showpwd)).setBackgroundResource(R.drawable.hide);
            ((EditText) loginActivity.findViewById(R.id.et_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ((ImageView) loginActivity.findViewById(R.id.ic_showpwd)).setBackgroundResource(R.drawable.open);
            ((EditText) loginActivity.findViewById(R.id.et_password)).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The field is looked up after its input type changes, so moveCursorToEnd gets it in the
        // new mode, with the same view passed as both arguments.
        EditText editText = (EditText) loginActivity.findViewById(R.id.et_password);
        SuccessDispatcher.moveCursorToEnd((EditText) loginActivity.findViewById(R.id.et_password), editText);
    }
}
