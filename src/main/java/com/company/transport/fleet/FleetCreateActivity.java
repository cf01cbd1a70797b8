package com.company.transport.fleet;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.company.core.activity.BaseActivity;
import com.company.core.component.FormSelect;
import com.company.transport.R;
import app.fleet.team.FleetViewModel;

/**
 * Form for creating a fleet. Choosing an issue way is handled by IssueWaySelectedHandler.
 */
public final class FleetCreateActivity extends BaseActivity {

    public FleetViewModel fleetViewModel;
    /** The chosen issue way: 1 a virtual fleet, 0 a real one. */
    public int isVirtual;

    /** Creates the fleet (addTeam) with the name typed and the issue way chosen; closes on success. */
    @app.binding.OnClickById(id = "bn_submit")
    public final void onSubmit() {
        String teamName = ((android.widget.EditText) this.findViewById(R.id.et_name)).getText().toString().trim();
        this.fleetViewModel.addTeam(teamName, this.isVirtual, (code, msg) -> {
            app.ui.util.ToastUtils.showToast(this, code == 200 ? "创建成功" : msg);
            if (code == 200) this.finish();
            return Unit.INSTANCE;
        });
    }

    public FleetCreateActivity() {
        super(R.layout.activity_fleet_create);
    }

    @Override
    public void initViewModel() {
        this.fleetViewModel = new ViewModelProvider(this).get(FleetViewModel.class);
    }

    @Override
    public void initViews() {
        ((FormSelect)this.findViewById(R.id.item_issueWay)).setCallback(new FleetCreateActivity.IssueWaySelectedHandler());
    }

    /**
     * The selected value must read as an integer. Otherwise parseInt throws NumberFormatException
     * inside the select callback.
     */
    private final class IssueWaySelectedHandler extends Lambda implements Function2 {
        @Override
        public Object invoke(Object value, Object labelValue) {
            String label = (String) labelValue;
            // the parsed value is the fleet kind sent on submit
            FleetCreateActivity.this.isVirtual = Integer.parseInt(value.toString());
            return Unit.INSTANCE;
        }

        IssueWaySelectedHandler() {
            // Arity 2 matches the value and label arguments.
            super(2);
        }
    }
}
