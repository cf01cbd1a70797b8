package app.network;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002\"\b\b\u0001\u0010\u0003*\u00020\u00042\u0006\u0010\u0005\u001a\u0002H\u0002H\n"}, d2 = {"<anonymous>", "", "T", "V", "Landroidx/lifecycle/ViewModel;", "it"}, mv = {1, 5, 1}, xi = 48)
public final class NoOpViewModelLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final NoOpViewModelLambda INSTANCE = new NoOpViewModelLambda();
    
    public NoOpViewModelLambda() {
        super(1);
    }
    
    // Ignores the value
    @java.lang.Override()
    public Object invoke(Object it) {
        return Unit.INSTANCE;
    }
}
