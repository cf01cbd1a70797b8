package app.fleet.team;

import com.company.transport.entity.Driver;
import com.company.transport.fleet.FleetMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class RemoveDriverAction extends Lambda implements Function0 {
    public final FleetMoreActivity activity;
    public final Driver driver;

    public RemoveDriverAction(FleetMoreActivity fleetMoreActivity, Driver driver) {
        super(0);
        this.activity = fleetMoreActivity;
        this.driver = driver;
    }

    @Override
    public Object invoke() {
        removeDriver();
        return Unit.INSTANCE;
    }

    public final void removeDriver() {
        FleetMoreActivity fleetMoreActivity = this.activity;
        Driver driver = this.driver;
        long longExtra = fleetMoreActivity.getIntent().getLongExtra("id", 0L);
        FleetViewModel fleetViewModel = fleetMoreActivity.getFleetViewModel();
        long id = driver.getId();
        RemoveUserCallback removeUserCallback = new RemoveUserCallback(fleetMoreActivity);
        Intrinsics.checkNotNullParameter(removeUserCallback, "callback");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fleetViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RemoveUserCoroutine(scope, fleetViewModel, longExtra, id, removeUserCallback).invoke(continuation));
    }
}
