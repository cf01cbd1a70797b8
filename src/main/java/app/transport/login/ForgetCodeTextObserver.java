/*
 * Observes the forget-password countdown and rewrites the label of the tx_vecode_register button
 * on each change of the count.
 */
package app.transport.login;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.login.ForgetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetCodeTextObserver implements Observer {
    public final ForgetActivity activity;

    public ForgetCodeTextObserver(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ForgetActivity forgetActivity = this.activity;
        Integer num = (Integer) obj;
        int state = ForgetActivity.STATE_NONE;
        Intrinsics.checkNotNullParameter(forgetActivity, "this$0");
        TextView textView = (TextView) forgetActivity.findViewById(R.id.tx_vecode_register);
        // A null count throws here, before the label is touched.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // A positive count shows the seconds left, so 5 gives "重新获取(5s)". Zero or below restores
        // "获取验证码".
        textView.setText(num.intValue() > 0 ? "重新获取(" + num + "s)" : "获取验证码");
    }
}
