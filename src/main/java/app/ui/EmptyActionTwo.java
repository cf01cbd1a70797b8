package app.ui;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class EmptyActionTwo extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final EmptyActionTwo INSTANCE = new EmptyActionTwo();
    
    public EmptyActionTwo() {
        super(0);
    }
    
    @java.lang.Override()
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
