package app.activity;

import android.app.Activity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "activity", "Landroid/app/Activity;"}, mv = {1, 5, 1}, xi = 48)
public final class RemoveActivityAction extends Lambda implements Function1 {
    public static final RemoveActivityAction INSTANCE = new RemoveActivityAction();

    @Override
    public Object invoke(Object obj) {
        Activity activity = (Activity) obj;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRegistry.activities.remove(activity);
        return Unit.INSTANCE;
    }

    public RemoveActivityAction() {
        super(1);
    }
}
