package app.fleet.team;

import com.company.transport.fleet.FleetMoreActivity;

import app.transport.manage.FleetUserAdapter;
import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "msg", ""}, mv = {1, 5, 1}, xi = 48)
public final class RemoveUserCallback extends Lambda implements Function2 {
    public final FleetMoreActivity activity;

    public RemoveUserCallback(FleetMoreActivity fleetMoreActivity) {
        super(2);
        this.activity = fleetMoreActivity;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        invoke(((Number) code).intValue(), (String) msg);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (code == 200) {
            ToastUtils.showToast(this.activity, "移除成功");
            // Reload the team from the first page
            FleetMoreActivity fleetMoreActivity = this.activity;
            fleetMoreActivity.page = 1;
            long longExtra = fleetMoreActivity.getIntent().getLongExtra("id", 0L);
            FleetUserAdapter adapter = (FleetUserAdapter) fleetMoreActivity.getAdapter();
            adapter.teamId = longExtra;
            FleetViewModel fleetViewModel = fleetMoreActivity.getFleetViewModel();
            int page = fleetMoreActivity.page;
            int pageSize = fleetMoreActivity.pageSize;
            TeamInfoCallback teamInfoCallback = new TeamInfoCallback(fleetMoreActivity);
            Intrinsics.checkNotNullParameter(teamInfoCallback, "callback");
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fleetViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new GetTeamInfoCoroutine(scope, fleetViewModel, page, pageSize, longExtra, teamInfoCallback).invoke(continuation));
            return;
        }
        ToastUtils.showToast(this.activity, msg);
    }
}
