package app.car;

import android.view.View;
import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.car.CarInfoActivity;

import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// 设置删除弹窗内容和点击事件
@Metadata(d1 = "\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DeleteDialogSetup extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarInfoActivity this$0;
    public final Ref.LongRef carId;

    public DeleteDialogSetup(CarInfoActivity carInfoActivity, Ref.LongRef carId) {
        super(1);
        this.this$0 = carInfoActivity;
        this.carId = carId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        View it = view;
        Intrinsics.checkNotNullParameter(it, "it");
        View cancel_button = it.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancel_button, "it.findViewById<Button>(R.id.cancel_button)");
        CommonUtilKt.bindTouchListener(cancel_button, new DismissDialogAction(this.this$0));
        View confirm_button = it.findViewById(R.id.confirm_button);
        Intrinsics.checkNotNullExpressionValue(confirm_button, "it.findViewById<Button>(R.id.confirm_button)");
        CommonUtilKt.bindTouchListener(confirm_button, new ConfirmDeleteAction(this.this$0, this.carId));
        ((TextView) it.findViewById(R.id.cancel_button)).setText("取消");
        ((TextView) it.findViewById(R.id.confirm_button)).setText("确认删除");
        ((TextView) it.findViewById(R.id.tx_title)).setText("删除车辆");
        ((TextView) it.findViewById(R.id.tx_content)).setText("请确认是否删除车辆");
        return Unit.INSTANCE;
    }
}
