/*
 * Re-runs the activity's form check on every change of the observed data, ignoring the value
 * itself.
 */
package app.dismantle;

import com.company.transport.dismantle.DismantleActivity;

public final class ReloadCallback implements androidx.lifecycle.Observer {
    public final DismantleActivity activity;

    @Override
    public final void onChanged(Object value) {
        DismantleActivity activity = this.activity;
        activity.onCheck();
    }

    public ReloadCallback(DismantleActivity activity) {
        this.activity = activity;
    }
}
