/*
 * Observes contract data and shows each percent field only when its type is "2". It then re-runs
 * the form check, since visibility changes which fields the check sees.
 */
package app.dismantle;

import android.widget.FrameLayout;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PercentVisibilityCallback implements androidx.lifecycle.Observer {
    public final DismantleActivity activity;

    @Override
    public final void onChanged(Object value) {
        DismantleActivity activity = this.activity;
        JsonObject data = (JsonObject) value;
        FrameLayout bespokeLayout = (FormLabel) activity.findViewById(R.id.item_bespokePercent);
        // Visibility codes 0 and 8 are View.VISIBLE and View.GONE. Any type other than "2",
        // including a missing one, hides the field.
        bespokeLayout.setVisibility(Intrinsics.areEqual(ToastUtils.getString(data, "bespokeType"), "2") ? 0 : 8);
        boolean breakVisible = Intrinsics.areEqual(ToastUtils.getString(data, "breakType"), "2");
        ((FormLabel) activity.findViewById(R.id.item_breakPercent)).setVisibility(!breakVisible ? 8 : 0);
        activity.onCheck();
    }

    public PercentVisibilityCallback(DismantleActivity activity) {
        this.activity = activity;
    }
}
