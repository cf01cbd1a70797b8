/*
 * Decides where the Workbench's fleet tile leads by asking the fleet view model for one record of
 * the company's fleets. The activity is started from inside the searchList callback, not when
 * invoke returns.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.fleet.team.FleetViewModel;
import com.company.transport.fleet.FleetCreateActivity;
import com.company.transport.fleet.FleetMoreActivity;
import com.google.gson.JsonArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The Workbench's fleet tile (车队): looks up the company's fleet and opens it (FleetMoreActivity, extra id),
 * or the form that creates one (FleetCreateActivity) when the company has none.
 */
public final class FleetNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public FleetNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Context context = this.this$0.requireContext();
        // The provider is keyed on the fragment, so repeated taps reuse one FleetViewModel for the
        // fragment's lifetime.
        FleetViewModel viewModel = new ViewModelProvider(this.this$0).get(FleetViewModel.class);
        // Page 1 with page size 1 fetches only the first fleet, which is all the choice needs.
        viewModel.searchList(1, 1, data -> {
            JsonArray records = data.getAsJsonArray("records");
            // A missing or empty records array means the company has no fleet yet, so the create
            // form opens.
            if (records == null || records.size() == 0) {
                this.this$0.startActivity(new Intent(context, FleetCreateActivity.class));
            } else {
                // The first record's "id" is read as a long and handed on as the "id" extra.
                long id = records.get(0).getAsJsonObject().get("id").getAsLong();
                this.this$0.startActivity(new Intent(context, FleetMoreActivity.class).putExtra("id", id));
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
