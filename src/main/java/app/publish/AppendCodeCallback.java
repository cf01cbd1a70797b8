package app.publish;

import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "areas", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class AppendCodeCallback extends Lambda implements Function2 {
    public final Ref.ObjectRef<String> $codeRef;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((String) obj, "code");
        Intrinsics.checkNotNullParameter((JsonArray) obj2, "areas");
        Ref.ObjectRef<String> codeRef = this.$codeRef;
        codeRef.element = codeRef.element + "," + obj;
        return Unit.INSTANCE;
    }

    public AppendCodeCallback(Ref.ObjectRef<String> codeRef) {
        super(2);
        this.$codeRef = codeRef;
    }
}
