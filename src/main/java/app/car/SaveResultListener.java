package app.car;

import android.content.Intent;

import app.ui.util.ToastUtils;

import com.company.transport.car.CarEditActivity;
import com.company.transport.car.CarResultActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000b\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48)
public final class SaveResultListener extends Lambda implements Function1 {
    public final CarEditActivity $activity;

    public SaveResultListener(CarEditActivity carEditActivity) {
        super(1);
        this.$activity = carEditActivity;
    }

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            ToastUtils.showToast(this.$activity, "车辆信息保存成功", this.$activity.handler);
            Intent intent = new Intent(this.$activity, CarResultActivity.class);
            intent.putExtra("type", "new");
            this.$activity.startActivity(intent);
            this.$activity.finish();
        }
        return Unit.INSTANCE;
    }
}
