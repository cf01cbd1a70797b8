package app.network;

import com.google.gson.JsonObject;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"},
        d2 = {"<anonymous>", "", "V", "Landroidx/lifecycle/ViewModel;", "it", "Lcom/google/gson/JsonObject;"},
        xi = 48
)
public final class JsonObjectConsumer extends Lambda<Unit> implements Function1<JsonObject, Unit> {
    public static final JsonObjectConsumer instance = new JsonObjectConsumer();

    @Override
    public Unit invoke(JsonObject it) {
        return Unit.INSTANCE;
    }

    public JsonObjectConsumer() {
        super(1);
    }
}
