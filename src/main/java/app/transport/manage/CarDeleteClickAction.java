package app.transport.manage;

import android.view.View;

import com.company.transport.entity.BindCar;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class CarDeleteClickAction extends Lambda implements Function1 {
    public final BindCar $car;
    public final BindCarController $controller;

    public CarDeleteClickAction(BindCarController $receiver, BindCar $car) {
        super(1);
        this.$controller = $receiver;
        this.$car = $car;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.$controller.openInvite.invoke(this.$car);
        return Unit.INSTANCE;
    }
}
