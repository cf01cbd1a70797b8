package app.network;

import java.util.List;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002\"\b\b\u0001\u0010\u0003*\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0006H\n"},
        d2 = {"<anonymous>", "", "T", "V", "Landroidx/lifecycle/ViewModel;", "it", ""},
        xi = 48
)
public final class ListConsumer extends Lambda<Unit> implements Function1<List<Object>, Unit> {
    public static final ListConsumer instance = new ListConsumer();

    @Override
    public Unit invoke(List<Object> it) {
        return Unit.INSTANCE;
    }

    public ListConsumer() {
        super(1);
    }
}
