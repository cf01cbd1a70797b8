package app.ui;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(
        mv = {1, 5, 1},
        xi = 48,
        d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\n",
        d2 = {"<anonymous>", "", "it"}
)
public final class DefaultMessageProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DefaultMessageProvider instance = new DefaultMessageProvider();

    public DefaultMessageProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((String) it, "it");
        return "";
    }
}
