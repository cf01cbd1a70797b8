/*
 * Shows one fleet, given in extra "id", with its drivers, and lets the user rename the fleet,
 * remove drivers, or open FleetAddUserActivity to add one. initViewModel and initViews fill in the
 * view model and two dialogs, and the getters throw if they are read earlier. initTeamInfo loads
 * the fleet and the current page of drivers through a coroutine in the view model's scope, with
 * the results going to TeamInfoCallback. One confirm dialog is shared by every removal and is
 * rebound to the tapped driver each time, while the rename dialog is bound only once.
 */
package com.company.transport.fleet;

import android.text.InputType;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.ui.ConfirmDialog;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.FleetUserAdapter;
import com.company.transport.entity.Driver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.fleet.team.*;

@SuppressLint({"ResourceAsColor"})
public final class FleetMoreActivity extends RefreshListActivity<FleetUserAdapter, Driver> {
    public static final int DEFAULT_VALUE = 0;
    @PlainField
    public FleetViewModel fleetViewModel;
    // Shared by all driver removals; DriverRemoveHandler rebinds its content on each tap.
    public ConfirmDialog confirmDialog;
    // Rename dialog, wired once in initViews.
    public ConfirmDialog editDialog;

    public FleetMoreActivity() {
        super(R.layout.activity_fleet_more);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ViewModel viewModel = new ViewModelProvider(this).get(FleetViewModel.class);
        this.fleetViewModel = (FleetViewModel) viewModel;
    }

    // Throws instead of returning null when initViews has not yet set the dialog.
    public final ConfirmDialog getConfirmDialog() {
        ConfirmDialog dialog = this.confirmDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
            throw null;
        }

        return dialog;
    }

    public final ConfirmDialog getEditDialog() {
        ConfirmDialog dialog = this.editDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editDialog");
            throw null;
        }

        return dialog;
    }

    public final FleetViewModel getFleetViewModel() {
        FleetViewModel viewModel = this.fleetViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fleetViewModel");
            throw null;
        }

        return viewModel;
    }

    @Override
    public void initViews() {
        this.getWindow().getDecorView().setSystemUiVisibility(1024);
        ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setEnableRefresh(false);
        ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setEnableLoadMore(false);

        // Created once here and reused for every removal.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);

        this.confirmDialog = dialog;

        // 删除
        this.getAdapter().itemRemoveClick = new DriverRemoveHandler();
        // 修改车队名称
        ConfirmDialog editDialog = new ConfirmDialog(this, R.layout.dialog_input_contact, true, null);
        this.editDialog = editDialog;
        // Bound only once, so the same cancel and confirm listeners serve every opening of the
        // dialog.
        this.getEditDialog().withView(new EditNameViewInitializer());
    }

    /** Loads the fleet (extra "id") and the page of its drivers: on start, on resume and after a pull. */
    @app.binding.MarkerMethod
    public final void initTeamInfo() {
        final long teamId = this.getIntent().getLongExtra("id", 0L);
        // Set on every load, so the adapter holds the fleet id this screen was opened with.
        this.getAdapter().teamId = teamId;
        final FleetViewModel fleetViewModel = this.getFleetViewModel();
        // Page and size are copied when the load starts, so a later change to the fields does not
        // alter a request already launched.
        final int page = this.page, pageSize = this.pageSize;
        final TeamInfoCallback callback = new TeamInfoCallback(this);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fleetViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new GetTeamInfoCoroutine(scope, fleetViewModel, page, pageSize, teamId, callback).invoke(continuation));
    }

    /** Tapping the fleet's name opens the rename dialog. */
    @app.binding.OnClickById(id = "tx_name")
    public final void onEditName() {
        // Shows the rename dialog whose view was bound in initViews.
        this.getEditDialog().dialog.show();
    }

    /** Adds a driver with a car to the fleet. */
    @app.binding.OnClickById(id = "bn_add")
    public final void onAddUser() {
        // Only the fleet id is passed, so FleetAddUserActivity starts with no driver and its save
        // goes through addUser.
        this.startActivity(new android.content.Intent(this, FleetAddUserActivity.class).putExtra("id", this.getIntent().getLongExtra("id", 0L)));
    }

    @Override
    public View blankView() {
        SmartRefreshLayout layout = (SmartRefreshLayout) this.findViewById(R.id.ly_refresh);
        // Empty-state picture for a fleet with no drivers, sized 150 by 174.
        return ViewUtilsKt.createBlankView(layout, (Context) this, R.drawable.ic_none_user, (float) 150, (float) 174, false);
    }

    @Override
    public RecyclerView recyclerView() {
        RecyclerView view = (RecyclerView) this.findViewById(R.id.rv_content);
        return view;
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        SmartRefreshLayout layout = (SmartRefreshLayout) this.findViewById(R.id.ly_refresh);
        return layout;
    }

    private final class DriverRemoveHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            Driver driver = (Driver) value;
            // Rebinding before each show gives the shared dialog's delete action the driver just
            // tapped.
            FleetMoreActivity.this.getConfirmDialog().withView(new DeleteDriverClickListener(FleetMoreActivity.this, driver));
            FleetMoreActivity.this.getConfirmDialog().dialog.show();
            return Unit.INSTANCE;
        }

        DriverRemoveHandler() {
            super(1);
        }
    }

    private final class EditNameViewInitializer extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            View contentView = (View) value;
            ((TextView) contentView.findViewById(R.id.tx_title)).setText("修改车队名");
            // This same input field is handed to the rename listener together with this activity.
            TextView nameView = (TextView) contentView.findViewById(R.id.et_content);
            nameView.setHint((CharSequence)"请输入车队名");
            View button = contentView.findViewById(R.id.cancel_button);
            // Cancel and confirm are wired with bindTouchListener, not a plain click listener.
            app.util.CommonUtilKt.bindTouchListener(button, new DismissDialogListener(FleetMoreActivity.this));
            button = contentView.findViewById(R.id.confirm_button);
            app.util.CommonUtilKt.bindTouchListener(button, new RenameTeamClickListener(nameView, FleetMoreActivity.this));
            ((EditText) contentView.findViewById(R.id.et_content)).setInputType(InputType.TYPE_CLASS_TEXT);
            return Unit.INSTANCE;
        }

        EditNameViewInitializer() {
            super(1);
        }
    }
}
