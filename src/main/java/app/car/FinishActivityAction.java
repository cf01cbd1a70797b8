package app.car;

import android.view.View;

import com.company.transport.car.CarInfoActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 关闭当前 Activity
@Metadata(d1 = "\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class FinishActivityAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarInfoActivity this$0;

    public FinishActivityAction(CarInfoActivity carInfoActivity) {
        super(1);
        this.this$0 = carInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.this$0.finish();
        return Unit.INSTANCE;
    }
}
