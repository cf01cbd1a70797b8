package app.car;

import com.company.transport.car.CarInfoActivity;

import app.binding.BindingActivity;
import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 删除回调
@Metadata(d1 = "\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000b\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48)
public final class DeleteResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final CarInfoActivity this$0;

    public DeleteResultHandler(CarInfoActivity carInfoActivity) {
        super(1);
        this.this$0 = carInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        if (bool.booleanValue()) {
            this.this$0.finish();
            BindingActivity carInfoActivity = this.this$0;
            ToastUtils.showToast(carInfoActivity, "车辆删除成功", carInfoActivity.handler);
        }
        return Unit.INSTANCE;
    }
}
