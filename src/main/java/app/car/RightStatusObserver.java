/*
 * Expands or collapses the right "belong" panel of the car list screen. The posted value is
 * ignored, and each call rereads the model's showRight value. "1" shows the spacer view and the
 * belong table, turns the right label blue and sets the up icon. Any other value, null included,
 * hides both, sets black text and uses the down icon.
 */
package app.car;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.car.CarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RightStatusObserver implements Observer {
    public final CarActivity activity;

    public RightStatusObserver(CarActivity carActivity) {
        this.activity = carActivity;
    }

    @Override
    public final void onChanged(Object o) {
        CarActivity carActivity = this.activity;
        String str = (String) o;
        int i = CarActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(carActivity, "this$0");
        // The ternary yields 0 (View.VISIBLE) or 8 (View.GONE).
        carActivity.findViewById(R.id.vw_hideView2).setVisibility(Intrinsics.areEqual(carActivity.getCarModel().showRight.getValue(), "1") ? 0 : 8);
        ((TableLayout) carActivity.findViewById(R.id.vw_belong)).setVisibility(Intrinsics.areEqual(carActivity.getCarModel().showRight.getValue(), "1") ? 0 : 8);
        if (Intrinsics.areEqual(carActivity.getCarModel().showRight.getValue(), "1")) {
            ((TextView) carActivity.findViewById(R.id.tx_righttext)).setTextColor(carActivity.getColor(R.color.blue));
            ((ImageView) carActivity.findViewById(R.id.ic_userRight)).setBackgroundResource(R.drawable.ic_userup);
            // Returning here keeps the collapsed styling below from overwriting the expanded one.
            return;
        }
        ((TextView) carActivity.findViewById(R.id.tx_righttext)).setTextColor(carActivity.getColor(R.color.black));
        ((ImageView) carActivity.findViewById(R.id.ic_userRight)).setBackgroundResource(R.drawable.ic_userdown);
    }
}
