/*
 * Turns the countdown seconds into the text of the tx_getcode view. A positive count shows a label
 * that ends with the seconds in parentheses; zero or below shows a fixed label.
 */
package app.setting;

import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.setting.SetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

public final class SetPasswordCodeObserver implements Observer {

    public final SetPasswordActivity activity;

    public SetPasswordCodeObserver(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AppCompatActivity activity = this.activity;
        Integer seconds = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView view = (TextView) activity.findViewById(R.id.tx_getcode);
        // A null value throws here, before any text is set.
        Intrinsics.checkNotNullExpressionValue(seconds, "it");
        String text;
        // For 59 the text ends in "(59s)". At 0 the fixed label comes back, so the view reads as
        // it did before the countdown.
        if (seconds.intValue() > 0) {
            text = "\u91cd\u65b0\u83b7\u53d6(" + seconds + "s)";
        } else {
            text = "\u83b7\u53d6\u9a8c\u8bc1\u7801";
        }

        view.setText(text);
    }
}
