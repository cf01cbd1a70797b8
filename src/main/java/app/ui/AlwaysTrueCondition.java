package app.ui;

@kotlin.Metadata(
        mv = {1, 5, 1},
        xi = 48,
        d1 = "\0\u0006\n\0\n\u0002\u0010\u000b\u0010\0\u001a\u00020\u0001H\n",
        d2 = {"<anonymous>", ""}
)
public final class AlwaysTrueCondition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AlwaysTrueCondition instance = new AlwaysTrueCondition();

    public AlwaysTrueCondition() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }
}
