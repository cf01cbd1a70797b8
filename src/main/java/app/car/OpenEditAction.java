package app.car;

import android.content.Intent;
import android.view.View;

import com.company.transport.car.CarEditActivity;
import com.company.transport.car.CarInfoActivity;

import com.google.gson.JsonObject;

import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// 打开车辆编辑
@Metadata(d1 = "\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class OpenEditAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarInfoActivity this$0;
    public final Ref.ObjectRef<JsonObject> $carInfoObj;

    public OpenEditAction(CarInfoActivity carInfoActivity, Ref.ObjectRef<JsonObject> objectRef) {
        super(1);
        this.this$0 = carInfoActivity;
        this.$carInfoObj = objectRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Intent intent = new Intent(this.this$0, CarEditActivity.class);
        intent.putExtra("carInfo", CommonUtilKt.toJson2(this.$carInfoObj.element.get("transportation")));
        intent.putExtra("carData", CommonUtilKt.toJson2(this.$carInfoObj.element));
        this.this$0.startActivity(intent);
        return Unit.INSTANCE;
    }
}
