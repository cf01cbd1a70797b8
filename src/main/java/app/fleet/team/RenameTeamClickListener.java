package app.fleet.team;

import android.view.View;
import android.widget.TextView;

import com.company.transport.fleet.FleetMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class RenameTeamClickListener extends Lambda implements Function1 {
    public final TextView teamNameView;
    public final FleetMoreActivity activity;

    public RenameTeamClickListener(TextView textView, FleetMoreActivity fleetMoreActivity) {
        super(1);
        this.teamNameView = textView;
        this.activity = fleetMoreActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        String teamName = this.teamNameView.getText().toString();
        FleetMoreActivity fleetMoreActivity = this.activity;
        long longExtra = fleetMoreActivity.getIntent().getLongExtra("id", 0L);
        FleetViewModel fleetViewModel = fleetMoreActivity.getFleetViewModel();
        RenameTeamCallback renameTeamCallback = new RenameTeamCallback(fleetMoreActivity, teamName);
        Intrinsics.checkNotNullParameter(teamName, "teamName");
        Intrinsics.checkNotNullParameter(renameTeamCallback, "callback");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fleetViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EditNameCoroutine(scope, fleetViewModel, longExtra, teamName, renameTeamCallback).invoke(continuation));
        this.activity.getEditDialog().dialog.dismiss();
    }
}
