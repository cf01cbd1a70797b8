package app.ui.util;

@kotlin.Metadata(
        mv = {1, 5, 1},
        xi = 48,
        d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u0001H\n",
        d2 = {"<anonymous>", "Lcom/company/core/util/CaheUtil;"})
public final class CacheUtilFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CacheUtilFactory instance = new CacheUtilFactory();

    public CacheUtilFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CacheUtil();
    }
}
