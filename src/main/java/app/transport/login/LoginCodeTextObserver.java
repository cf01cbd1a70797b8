/*
 * Observes the login screen's code countdown and writes the same label to both code buttons,
 * tx_vecode_login and tx_vecode_register, so they stay in step whichever panel is showing.
 */
package app.transport.login;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCodeTextObserver implements Observer {
    public final LoginActivity activity;

    public LoginCodeTextObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        // A positive count gives the seconds-left label, so 12 gives "重新获取(12s)". Zero or less
        // gives "获取验证码". The Integer is unboxed with no null test.
        Integer num = (Integer) obj;
        int state = LoginActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        ((TextView) loginActivity.findViewById(R.id.tx_vecode_login)).setText(num.intValue() > 0 ? "重新获取(" + num + "s)" : "获取验证码");
        ((TextView) loginActivity.findViewById(R.id.tx_vecode_register)).setText(num.intValue() > 0 ? "重新获取(" + num + "s)" : "获取验证码");
    }
}
