package app.activity;

import android.app.Activity;
import android.os.Bundle;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\n", d2 = {"<anonymous>", "", "activity", "Landroid/app/Activity;", "<anonymous parameter 1>", "Landroid/os/Bundle;"}, mv = {1, 5, 1}, xi = 48)
public final class AddActivityAction extends Lambda implements Function2 {
    public static final AddActivityAction INSTANCE = new AddActivityAction();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Activity activity = (Activity) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityRegistry.activities.add(activity);
        return Unit.INSTANCE;
    }

    public AddActivityAction() {
        super(2);
    }
}
