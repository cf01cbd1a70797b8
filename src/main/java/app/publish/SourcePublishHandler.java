package app.publish;

import com.company.transport.publish.SourcePublishActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonObject;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"},
        d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonObject;"},
        xi = 48
)
public final class SourcePublishHandler extends Lambda implements Function1 {

    public final SourcePublishActivity activity;

    public SourcePublishHandler(SourcePublishActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((JsonObject) it, "it");
        this.activity.getViewModel().request(new CloseActivityAction(this.activity));
        return Unit.INSTANCE;
    }
}
