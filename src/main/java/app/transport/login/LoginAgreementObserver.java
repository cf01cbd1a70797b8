/*
 * Observes the agreement state on the login screen and picks the ic_select background. 0 shows the
 * select drawable, while 1 or any other value, null included, shows selected.
 */
package app.transport.login;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAgreementObserver implements Observer {
    public final LoginActivity activity;

    public LoginAgreementObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        // The cast means the observed LiveData must hold Integer values.
        Integer num = (Integer) obj;
        int state = LoginActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        ((ImageView) loginActivity.findViewById(R.id.ic_select)).setBackgroundResource((num == null || num.intValue() != 0) ? R.drawable.selected : R.drawable.select);
    }
}
