package app.transport.launch;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.company.transport.LaunchActivity;

@Metadata(d1 = {"\u0000\u0006\n\u0000\n\u0002\u0010\u0002\u0010\u0000\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class DelayedMainLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final LaunchActivity activity;

    public DelayedMainLauncher(LaunchActivity launchActivity) {
        super(0);
        this.activity = launchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        LaunchActivity launchActivity = this.activity;
        if (!launchActivity.updating) {
            launchActivity.handler.postDelayed(new MainLaunchRunnable(launchActivity), 2000L);
        }
        return Unit.INSTANCE;
    }
}
