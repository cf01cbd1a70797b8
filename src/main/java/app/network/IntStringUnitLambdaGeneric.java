package app.network;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u001a\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002\"\b\b\u0001\u0010\u0003*\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\n"},
        d2 = {"<anonymous>", "", "T", "V", "Landroidx/lifecycle/ViewModel;", "<anonymous parameter 0>", "", "<anonymous parameter 1>", ""},
        xi = 48
)
public final class IntStringUnitLambdaGeneric extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final IntStringUnitLambdaGeneric instance = new IntStringUnitLambdaGeneric();

    @Override
    public Unit invoke(Integer code, String message) {
        return Unit.INSTANCE;
    }

    public IntStringUnitLambdaGeneric() {
        super(2);
    }
}
