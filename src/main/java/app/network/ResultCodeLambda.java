package app.network;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "<anonymous parameter 1>", ""}, mv = {1, 5, 1}, xi = 48)
public final class ResultCodeLambda extends kotlin.jvm.internal.Lambda implements Function2 {
    public final Function1<Integer, Unit> onResult;
    
    // Passes the code on and drops the message
    @java.lang.Override()
    public Object invoke(Object code, Object message) {
        int intValue = ((Number) code).intValue();
        onResult.invoke(intValue);
        return Unit.INSTANCE;
    }
    
    public ResultCodeLambda(Function1<? super Integer, Unit> onResult) {
        super(2);
        this.onResult = (Function1<Integer, Unit>) onResult;
    }
}
