/*
 * Reflects an integer flag from observed data on the source preview screen: it swaps the tick icon
 * and enables the submit button with a blue background only when the flag is exactly 1, otherwise
 * disables it with a light gray one.
 */
package app.publish;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.publish.SourcePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SourcePreviewObserver implements Observer {
    public final SourcePreviewActivity activity;

    @Override
    public final void onChanged(Object obj) {
        SourcePreviewActivity sourcePreviewActivity = this.activity;
        Integer num = (Integer) obj;
        int i = SourcePreviewActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(sourcePreviewActivity, "this$0");
        // Null or any value other than 0 shows the selected icon, yet only 1 enables submit below.
        sourcePreviewActivity.findViewById(R.id.ic_select).setBackgroundResource((num != null && num.intValue() == 0) ? R.drawable.select : R.drawable.selected);
        int i2 = R.drawable.bk_lightgray_corner4;
        if (num == null || num.intValue() != 1) {
            sourcePreviewActivity.findViewById(R.id.bn_submit).setEnabled(false);
            sourcePreviewActivity.findViewById(R.id.bn_submit).setBackgroundResource(i2);
            return;
        }
        sourcePreviewActivity.findViewById(R.id.bn_submit).setEnabled(true);
        sourcePreviewActivity.findViewById(R.id.bn_submit).setBackgroundResource(R.drawable.bk_blue_corner4);
    }

    public SourcePreviewObserver(SourcePreviewActivity sourcePreviewActivity) {
        this.activity = sourcePreviewActivity;
    }
}
