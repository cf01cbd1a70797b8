package app.transport.dialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "score", ""}, mv = {1, 5, 1}, xi = 48)
public final class ScoreUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final DialogStar owner;

    public ScoreUpdater(DialogStar owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer score) {
        this.owner.score = score.intValue();
        return Unit.INSTANCE;
    }
}
