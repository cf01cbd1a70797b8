/*
 * Observes a show/hide flag for the et_confirmPwd field on the forget screen. It swaps the
 * ic_againword icon between the hide and open drawables and the field's input type between masked
 * and visible, then calls moveCursorToEnd on the field. ForgetConfirmVisibilityObserver does the
 * same for et_password.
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

public final class ForgetPwdVisibilityObserver implements Observer {
    public final ForgetActivity activity;

    public ForgetPwdVisibilityObserver(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ForgetActivity forgetActivity = this.activity;
        // The value is cast to Integer, so the LiveData observed here must carry integers.
        Integer num = (Integer) obj;
        int state = ForgetActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(forgetActivity, "this$0");
        // Only 0 masks the field as a password. Any other value, null included, uses the
        // visible-password variation.
        if (num != null && num.intValue() == 0) {
            ((ImageView) forgetActivity.findViewById(R.id.ic_againword)).setBackgroundResource(R.drawable.hide);
            ((EditText) forgetActivity.findViewById(R.id.et_confirmPwd)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ((ImageView) forgetActivity.findViewById(R.id.ic_againword)).setBackgroundResource(R.drawable.open);
            ((EditText) forgetActivity.findViewById(R.id.et_confirmPwd)).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The field is fetched after the type switch, so moveCursorToEnd gets it in its new mode,
        // with the same view as both arguments.
        EditText editText = (EditText) forgetActivity.findViewById(R.id.et_confirmPwd);
        SuccessDispatcher.moveCursorToEnd((EditText) forgetActivity.findViewById(R.id.et_confirmPwd), editText);
    }
}
