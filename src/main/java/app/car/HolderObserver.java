/*
 * Reacts to a string flag on the car list screen by swapping the search input for the holder row.
 * "1" hides the input, "0" hides the holder row, and any other value, null included, shows both (8
 * is View.GONE, 0 is View.VISIBLE). The holder text is then refreshed from the model's search
 * entity.
 */
package app.car;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.company.transport.R;
import com.company.transport.car.CarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HolderObserver implements Observer {
    public final CarActivity activity;

    public HolderObserver(CarActivity carActivity) {
        this.activity = carActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CarActivity carActivity = this.activity;
        String str = (String) obj;
        int i = CarActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(carActivity, "this$0");
        ((EditText) carActivity.findViewById(R.id.et_word)).setVisibility(Intrinsics.areEqual(str, "1") ? 8 : 0);
        ((LinearLayout) carActivity.findViewById(R.id.vw_holder)).setVisibility(Intrinsics.areEqual(str, "0") ? 8 : 0);
        // The text is set on every change, whatever the flag, so the row already holds the current
        // plate by the time it is shown.
        TextView textView = (TextView) carActivity.findViewById(R.id.tx_holder);
        // The holder row shows the plate searched for; the text is null until a search entity has
        // been posted.
        CarSearchEntity searchEntity = carActivity.getCarModel().searchEntity.getValue();
        textView.setText(searchEntity == null ? null : searchEntity.mark);
    }
}
