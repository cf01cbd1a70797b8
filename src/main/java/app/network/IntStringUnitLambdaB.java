package app.network;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\n"},
        d2 = {"<anonymous>", "", "V", "Landroidx/lifecycle/ViewModel;", "<anonymous parameter 0>", "", "<anonymous parameter 1>", ""},
        xi = 48
)
public final class IntStringUnitLambdaB extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final IntStringUnitLambdaB instance = new IntStringUnitLambdaB();

    @Override
    public Unit invoke(Integer code, String message) {
        return Unit.INSTANCE;
    }

    public IntStringUnitLambdaB() {
        super(2);
    }
}
