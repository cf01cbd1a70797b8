/*
 * Reflects an Integer LiveData value on the cancellation screen: the choice icon and the confirm
 * button switch together between a selected look and an unselected one. Only an exact 0 gives the
 * unselected look.
 */
package app.setting;

import android.widget.Button;
import android.widget.ImageView;

import com.company.transport.R;
import com.company.transport.setting.CancellationActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

public final class CancellationIconObserver implements Observer {

    public final CancellationActivity activity;

    public CancellationIconObserver(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        AppCompatActivity activity = this.activity;
        // A null value counts like any nonzero value, so both views get the selected look. A value
        // that is not an Integer fails this cast.
        Integer state = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ImageView) activity.findViewById(R.id.ic_choose))
                .setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.selected
                : R.drawable.select);
        ((Button) activity.findViewById(R.id.item_sure))
                .setBackgroundResource(state == null || state.intValue() != 0 ? R.drawable.bk_blue_corner4
                : R.drawable.bk_lightgray_corner);
    }
}
