/*
 * Reconfigures the login screen for the mode held in the observed LiveData: 0 is code login, 1 is
 * registration and 2 is password login. Any other value, null included, changes no view. Each
 * branch sets nav icons, nav text colours, panels, buttons and the shared et_code field directly
 * on the activity. Mode 2 changes only what differs from mode 0.
 */
package app.transport.login;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import app.ui.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoginModeObserver implements Observer {
    public final LoginActivity activity;

    public LoginModeObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        Integer num = (Integer) obj;
        int state = LoginActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The raw mode is shown under the label "type" for every value, including values that
        // match no mode.
        ToastUtils.show("type", num);
        // 0 fails this test and falls to the last block. That block shows the code-login panel and
        // the ly_vecode row, hides ly_forget, ly_password, ly_register and bn_register, makes
        // et_code a numeric field hinted for a code, and labels bn_password to offer password
        // login.
        if (num == null || num.intValue() != 0) {
            // When this test fails, which happens only for 1, the register block below runs. It
            // moves the nav marker and colours to register, hides ly_login, bn_login and
            // bn_password, and shows ly_register and bn_register.
            if (num == null || num.intValue() != 1) {
                // Mode 2 only reworks the shared code field into a password input and swaps
                // the password and code rows. It leaves the nav and panel visibility as mode 0 set
                // them, so it assumes mode 0 was shown first.
                if (num != null && num.intValue() == 2) {
                    ((FrameLayout) loginActivity.findViewById(R.id.ly_forget)).setVisibility(View.VISIBLE);
                    ((Button) loginActivity.findViewById(R.id.bn_password)).setText("验证码登录");
                    ((EditText) loginActivity.findViewById(R.id.et_code)).setHint("请输入密码");
                    ((EditText) loginActivity.findViewById(R.id.et_code)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ((LinearLayout) loginActivity.findViewById(R.id.ly_password)).setVisibility(View.VISIBLE);
                    ((LinearLayout) loginActivity.findViewById(R.id.ly_vecode)).setVisibility(View.GONE);
                    return;
                }
                // Every value other than 0, 1 and 2 ends here, with the screen as it was.
                return;
            }
            ((ImageView) loginActivity.findViewById(R.id.ic_nav_login)).setVisibility(View.INVISIBLE);
            ((ImageView) loginActivity.findViewById(R.id.ic_nav_register)).setVisibility(View.VISIBLE);
            ((TextView) loginActivity.findViewById(R.id.nav_login)).setTextColor(loginActivity.getColor(R.color.white));
            ((TextView) loginActivity.findViewById(R.id.nav_register)).setTextColor(loginActivity.getColor(R.color.black));
            ((LinearLayout) loginActivity.findViewById(R.id.ly_login)).setVisibility(View.GONE);
            ((LinearLayout) loginActivity.findViewById(R.id.ly_register)).setVisibility(View.VISIBLE);
            ((Button) loginActivity.findViewById(R.id.bn_password)).setVisibility(View.GONE);
            ((Button) loginActivity.findViewById(R.id.bn_login)).setVisibility(View.GONE);
            ((Button) loginActivity.findViewById(R.id.bn_register)).setVisibility(View.VISIBLE);
            ((EditText) loginActivity.findViewById(R.id.et_code)).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Register uses the visible-password type for et_code, so whatever is typed there shows
            // in clear. The login and password buttons are gone and only bn_register is visible.
            return;
        }
        ((ImageView) loginActivity.findViewById(R.id.ic_nav_login)).setVisibility(View.VISIBLE);
        ((ImageView) loginActivity.findViewById(R.id.ic_nav_register)).setVisibility(View.INVISIBLE);
        ((TextView) loginActivity.findViewById(R.id.nav_login)).setTextColor(loginActivity.getColor(R.color.black));
        ((TextView) loginActivity.findViewById(R.id.nav_register)).setTextColor(loginActivity.getColor(R.color.white));
        ((FrameLayout) loginActivity.findViewById(R.id.ly_forget)).setVisibility(View.GONE);
        ((Button) loginActivity.findViewById(R.id.bn_password)).setText("密码登录");
        ((EditText) loginActivity.findViewById(R.id.et_code)).setHint("请输入验证码");
        ((EditText) loginActivity.findViewById(R.id.et_code)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((LinearLayout) loginActivity.findViewById(R.id.ly_login)).setVisibility(View.VISIBLE);
        ((LinearLayout) loginActivity.findViewById(R.id.ly_register)).setVisibility(View.GONE);
        ((Button) loginActivity.findViewById(R.id.bn_password)).setVisibility(View.VISIBLE);
        ((Button) loginActivity.findViewById(R.id.bn_login)).setVisibility(View.VISIBLE);
        ((Button) loginActivity.findViewById(R.id.bn_register)).setVisibility(View.GONE);
        ((LinearLayout) loginActivity.findViewById(R.id.ly_password)).setVisibility(View.GONE);
        ((LinearLayout) loginActivity.findViewById(R.id.ly_vecode)).setVisibility(View.VISIBLE);
    }
}
