/*
 * Lets the user attach a car to a fleet driver, given the fleet id in extra "id". It either adds a
 * new driver to the fleet or, when extra "userId" is positive, switches the car of that given
 * driver. initViewModel must run before initViews, which builds the driver-picker dialog and wires
 * it to UserSelectedHandler. Picking a driver, or startup in switching mode through searchCarList,
 * stores userId and launches a coroutine that loads that driver's cars into the list. onAdd then
 * takes the selected car and calls updateCar or addUser on the view model, closing the screen on
 * code 200.
 */
package com.company.transport.fleet;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.ui.BottomDialog;
import com.company.core.component.FormItem;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.adapter.DialogUserAdapter;
import app.transport.manage.FleetBindCarAdapter;
import app.transport.dialog.DialogUser;
import app.transport.dialog.DriverSelectListener;
import app.transport.dialog.RetryClickListener;
import com.company.transport.entity.BindCar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.fleet.team.*;

import kotlinx.coroutines.BuildersKt;

public final class FleetAddUserActivity extends RefreshListActivity<FleetBindCarAdapter, BindCar> {
    @PlainField
    public FleetViewModel fleetViewModel;
    /**
     * Built in initViews; onSelectUser relies on initViews having run first.
     */
    public DialogUser userDialog;
    /**
     * The driver whose cars are listed and who is saved by onAdd; zero or negative means no driver
     * is chosen yet.
     */
    public long userId;

    public FleetAddUserActivity() {
        super(R.layout.activity_fleet_adduser);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ViewModel viewModel = new ViewModelProvider(this).get(FleetViewModel.class);
        this.fleetViewModel = (FleetViewModel) viewModel;
    }

    @Override
    public void initViews() {
        // Fleet id handed to the picker dialog; 0 when the extra is absent.
        final long id = this.getIntent().getLongExtra("id", 0);

        final FleetViewModel fleetViewModel = this.fleetViewModel;
        if (fleetViewModel == null) {
            // Throws if initViewModel has not set the field; the throw null after it is only there
            // because Java cannot see that the helper never returns.
            Intrinsics.throwUninitializedPropertyAccessException("fleetViewModel");
            throw null;
        }

        DialogUser userDialog = new DialogUser(this, id, fleetViewModel, new UserSelectedHandler());
        this.userDialog = userDialog;
        DialogUserAdapter adapter = new DialogUserAdapter();
        userDialog.adapter = adapter;
        // The adapter is attached first because getAdapter reads userDialog.adapter, which must be
        // set before the listener goes on it.
        userDialog.getAdapter().selectListener = new DriverSelectListener(userDialog);
        Context context = userDialog.context;
        BottomDialog searchDialog = new BottomDialog(context, R.layout.dialog_search_user);
        userDialog.searchDialog = searchDialog;
        searchDialog.withView(new RetryClickListener(userDialog));

        ((SmartRefreshLayout) this.findViewById(R.id.ly_refresh)).setEnableLoadMore(false);

        // A positive extra puts the screen into switching mode for that one driver.
        this.userId = this.getIntent().getLongExtra("userId", 0);
        // In switching mode the driver is fixed: his card is filled from the extras, and the
        // picker row is made INVISIBLE, which keeps its space in the layout.
        if (this.userId> 0){
            ((LinearLayout) this.findViewById(R.id.ly_user)).setVisibility(View.VISIBLE);
            ((FormItem) this.findViewById(R.id.item_userName)).setVisibility(View.INVISIBLE);
            ((TextView) this.findViewById(R.id.tx_name)).setText(this.getIntent().getStringExtra("name"));
            ((TextView) this.findViewById(R.id.tx_phone)).setText(this.getIntent().getStringExtra("phone"));
            ImageView view = (ImageView) this.findViewById(R.id.im_head);
            ViewUtilsKt.loadImage(view, this.getIntent().getStringExtra("head"));
            ((Button) this.findViewById(R.id.bn_add)).setText("确定");
            ((TextView) this.findViewById(R.id.tx_title)).setText("切换车辆");
        }

    }

    /** Loads the cars of the driver being switched (extra userId) on start and on resume. */
    @app.binding.MarkerMethod
    public final void searchCarList() {
        if (this.userId > 0L) {
            // Goes through the same handler as a dialog pick, so the car list always loads by one
            // path; it also writes the name into the hidden picker row.
            new UserSelectedHandler().invoke(this.userId, this.getIntent().getStringExtra("name"));
        }
    }

    /** The driver picker. */
    @app.binding.OnClickById(id = "item_userName")
    public final void onSelectUser() {
        this.userDialog.show();
    }

    /** Adds the chosen driver with the chosen car to the fleet; when switching (extra userId), gives him the chosen car. */
    @app.binding.OnClickById(id = "bn_add")
    public final void onAdd() {
        // If several cars are marked selected, the loop keeps the last one.
        BindCar car = null;
        for (BindCar item : this.getAdapter().getData()) {
            if (item.getSelected()) car = item;
        }
        // The driver check comes first, so with neither a driver nor a car the user is asked for a
        // driver.
        if (this.userId <= 0L || car == null) {
            app.ui.util.ToastUtils.showToast(this, this.userId <= 0L ? "请选择司机" : "请选择车辆");
            return;
        }
        long id = this.getIntent().getLongExtra("id", 0L);
        // Shared by both save calls: code 200 shows the success text and closes the screen, while
        // any other code shows the returned message and leaves the screen open.
        Function2<Integer, String, Unit> done = (code, msg) -> {
            app.ui.util.ToastUtils.showToast(this, code == 200 ? "保存成功" : msg);
            if (code == 200) this.finish();
            return Unit.INSTANCE;
        };
        // Decided by the launch extra, not by this.userId, so a screen opened for switching always
        // updates, and one opened from FleetMoreActivity, which passes only "id", always adds.
        if (this.getIntent().getLongExtra("userId", 0L) > 0L) {
            this.fleetViewModel.updateCar(id, this.userId, car.getId(), done);
        } else {
            this.fleetViewModel.addUser(id, this.userId, car.getId(), done);
        }
    }

    @Override
    public View blankView() {
        SmartRefreshLayout layout = (SmartRefreshLayout) this.findViewById(R.id.ly_refresh);
        // Empty-state picture shown when the car list has no rows, sized 150 by 174.
        return ViewUtilsKt.createBlankView(layout, (Context) this, R.drawable.ic_none_fleet, (float) 150, (float) 174, false);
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

    // Called with the chosen user's id and name; loads that user's cars when the id is valid
    private final class UserSelectedHandler extends Lambda implements Function2 {
        @Override
        public Object invoke(Object selectedId, Object selectedName) {
            // The id arrives boxed, so it is read through Number to accept any numeric box.
            long newUserId = ((Number) selectedId).longValue();
            String name = (String) selectedName;
            ((FormItem) FleetAddUserActivity.this.findViewById(R.id.item_userName)).setContent(name);
            FleetAddUserActivity activity = FleetAddUserActivity.this;
            // Stored before the check, so picking an entry with id 0 clears the driver, and onAdd
            // will then ask for one.
            activity.userId = newUserId;
            if (newUserId > 0L) {
                long id = activity.getIntent().getLongExtra("id", 0L);
                FleetViewModel viewModel = activity.fleetViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fleetViewModel");
                    throw null;
                }
                // Read after the assignment above, so it equals newUserId.
                long currentUserId = activity.userId;
                BindCarListCallback callback = new BindCarListCallback(activity);
                // Runs in the view model's scope, so the load is cancelled when the view model is
                // cleared; the coroutine gets the driver and fleet ids and hands its result to
                // BindCarListCallback for this activity.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SearchTeamCarListCoroutine(scope, viewModel, currentUserId, id, callback).invoke(continuation));
            }
            return Unit.INSTANCE;
        }

        UserSelectedHandler() {
            super(2);
        }
    }
}
