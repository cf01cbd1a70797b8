/*
 * Observes an Integer value and shows either the selected or the unselected icon on the confirm
 * screen's ic_select image.
 */
package transport.product;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;
import com.company.transport.product.SourceConfirmActivity;

import androidx.lifecycle.Observer;

public final class ConfirmSelectObserver implements Observer {
    public final SourceConfirmActivity activity;

    @Override
    public final void onChanged(Object value) {
        SourceConfirmActivity this$0 = activity;
        // A value that is not an Integer throws ClassCastException here. Only 0 shows the
        // unselected icon; null, 1 or any other number shows the blue selected icon.
        Integer it = (Integer) value;
        int DEFAULT_VALUE = SourceConfirmActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.ic_select))
                .setBackgroundResource(it == null || it.intValue() != 0 ? R.drawable.ic_manage_select_blue : R.drawable.ic_manage_unselect);
    }

    public ConfirmSelectObserver(SourceConfirmActivity activity) {
        this.activity = activity;
    }
}
