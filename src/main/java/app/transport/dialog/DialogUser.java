package app.transport.dialog;

import android.content.Context;

import app.fleet.team.FleetViewModel;
import app.ui.BottomDialog;
import com.company.transport.adapter.DialogUserAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The driver picker of a fleet (FleetAddUserActivity): the bottom dialog {@link #searchDialog} lists the
 * company's drivers by name; picking one hands its id and name to the callback.
 */
public final class DialogUser {
    public final Context context;
    public final long teamId;
    public final FleetViewModel fleetViewModel;
    public final Function2<Number, String, Unit> callback;
    public DialogUserAdapter adapter;
    public BottomDialog searchDialog;

    public DialogUser(Context context, long teamId, FleetViewModel fleetViewModel, Function2<Number, String, Unit> callback) {
        this.context = context;
        this.teamId = teamId;
        this.fleetViewModel = fleetViewModel;
        this.callback = callback;
    }

    public final DialogUserAdapter getAdapter() {
        return this.adapter;
    }

    /** Lists the drivers whose name holds {@code name}. */
    public final void search(String name) {
        this.fleetViewModel.searchUserList(1, 50, name, list -> {
            this.adapter.setList(list);
            return Unit.INSTANCE;
        });
    }

    public final void show() {
        this.search("");
        this.searchDialog.show();
    }
}
