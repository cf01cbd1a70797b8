package app.dismantle;

import com.company.transport.dismantle.DismantleActivity;

/**
 * The value passed in is ignored; this only re-runs onCheck.
 */
public final class ReloadCallback implements f.s.u {
    public final DismantleActivity activity;

    @Override
    public final void a(Object value) {
        DismantleActivity activity = this.activity;
        activity.onCheck();
    }

    public ReloadCallback(DismantleActivity activity) {
        this.activity = activity;
    }
}
