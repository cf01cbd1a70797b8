package com.company.transport.car;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import b.Unit;
import b.y.b.Function1;
import b.y.c.Intrinsics;

import com.company.core.activity.BaseActivity;
import com.company.core.component.Touchable;
import com.company.transport.MainActivity;
import com.company.transport.R;

public final class CarResultActivity extends BaseActivity {

    public CarResultActivity() {
        super(R.layout.activity_car_result);
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initViews() {
        if (Intrinsics.a(this.getIntent().getStringExtra("type"), "new")) {
            ((TextView) this.findViewById(R.id.tx_navtext)).setText("新增车辆");
            ((Button) this.findViewById(R.id.bn_goback)).setText("返回列表");
        } else {
            ((TextView) this.findViewById(R.id.tx_navtext)).setText("车辆审核");
            ((Button) this.findViewById(R.id.bn_goback)).setText("返回详情");
        }

        Touchable bn_back = (Touchable)this.findViewById(R.id.bn_back);
        Intrinsics.d(bn_back, "bn_back");
        f.u.a.U(bn_back, (Function1) (new Function1() {
            public Object invoke(Object arg) {
                View it = (View) arg;
                Intrinsics.e(it, "it");
                Intent carintent = new Intent(CarResultActivity.this, MainActivity.class);
                carintent.addFlags(67108864);
                carintent.addFlags(536870912);
                carintent.putExtra("flag", 2);
                CarResultActivity.this.startActivity(carintent);
                return Unit.a;
            }
        }));
        Button bn_goback = (Button)this.findViewById(R.id.bn_goback);
        Intrinsics.d(bn_goback, "bn_goback");
        f.u.a.U(bn_goback, (Function1) (new Function1() {
            public Object invoke(Object arg) {
                View it = (View) arg;
                Intrinsics.e(it, "it");
                CarResultActivity.this.finish();
                return Unit.a;
            }
        }));
    }
}
