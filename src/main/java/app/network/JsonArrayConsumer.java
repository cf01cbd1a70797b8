package app.network;

import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"},
        d2 = {"<anonymous>", "", "V", "Landroidx/lifecycle/ViewModel;", "it", "Lcom/google/gson/JsonArray;"},
        xi = 48
)
public final class JsonArrayConsumer extends Lambda<Unit> implements Function1<JsonArray, Unit> {
    public static final JsonArrayConsumer instance = new JsonArrayConsumer();

    @Override
    public Unit invoke(JsonArray it) {
        return Unit.INSTANCE;
    }

    public JsonArrayConsumer() {
        super(1);
    }
}
