/*
 * Click listener that calls a no-argument Method by reflection on its BindingActivity2;
 * bindClickListeners builds one for each OnClickById method.
 */
package app.binding;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Objects;

public final class MethodClickListener implements View.OnClickListener {
    public final BindingActivity2 activity;
    public final Method method;

    public MethodClickListener(final BindingActivity2 activity, final Method method) {
        this.activity = activity;
        this.method = method;
    }

    @Override
    public final void onClick(final View view) {
        BindingActivity2 activity = this.activity;
        Method method = this.method;
        Objects.requireNonNull(activity);
        try {
            // Any failure, including an exception raised inside the method, is only printed and
            // does not propagate out of onClick.
            method.invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
