/*
 * Result screen shown after a vehicle is submitted. The "type" extra selects the title and button
 * labels. The back button opens MainActivity with extra "flag" = 2, and the second button simply
 * finishes this screen.
 */
package com.company.transport.car;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.company.core.activity.BaseActivity;
import com.company.core.component.Touchable;
import com.company.transport.MainActivity;
import com.company.transport.R;

import app.util.CommonUtilKt;

public final class CarResultActivity extends BaseActivity {

    public CarResultActivity() {
        super(R.layout.activity_car_result);
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initViews() {
        // Only "new" gives the add-vehicle wording. Any other value, including a missing extra,
        // gives the review wording.
        if (Intrinsics.areEqual(this.getIntent().getStringExtra("type"), "new")) {
            ((TextView) this.findViewById(R.id.tx_navtext)).setText("新增车辆");
            ((Button) this.findViewById(R.id.bn_goback)).setText("返回列表");
        } else {
            ((TextView) this.findViewById(R.id.tx_navtext)).setText("车辆审核");
            ((Button) this.findViewById(R.id.bn_goback)).setText("返回详情");
        }

        Touchable bn_back = (Touchable)this.findViewById(R.id.bn_back);
        Intrinsics.checkNotNullExpressionValue(bn_back, "bn_back");
        CommonUtilKt.bindTouchListener(bn_back, (Function1) (new Function1() {
            public Object invoke(Object arg) {
                View it = (View) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Unlike bn_goback, this button does not finish the activity. It starts
                // MainActivity with two flags and an extra.
                Intent carintent = new Intent(CarResultActivity.this, MainActivity.class);
                carintent.addFlags(67108864);
                carintent.addFlags(536870912);
                // MainActivity receives "flag" = 2 with this intent, and its handling of the value
                // decides what is shown.
                carintent.putExtra("flag", 2);
                CarResultActivity.this.startActivity(carintent);
                return Unit.INSTANCE;
            }
        }));
        Button bn_goback = (Button)this.findViewById(R.id.bn_goback);
        Intrinsics.checkNotNullExpressionValue(bn_goback, "bn_goback");
        CommonUtilKt.bindTouchListener(bn_goback, (Function1) (new Function1() {
            public Object invoke(Object arg) {
                View it = (View) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Finishing returns to whichever screen started this one, which the label above
                // names as the list or the details.
                CarResultActivity.this.finish();
                return Unit.INSTANCE;
            }
        }));
    }
}
