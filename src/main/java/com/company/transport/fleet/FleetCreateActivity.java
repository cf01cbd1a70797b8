package com.company.transport.fleet;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.company.core.activity.BaseActivity;
import com.company.core.component.FormSelect;
import com.company.transport.R;

/**
 * Form for creating a fleet. Choosing an issue way is handled by IssueWaySelectedHandler.
 */
public final class FleetCreateActivity extends BaseActivity {

    public FleetCreateActivity() {
        super(R.layout.activity_fleet_create);
    }

    @Override
    public void initViewModel() {
        new ViewModelProvider(this).get(FleetViewModel.class);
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
            // the parsed value is not stored
            Integer.parseInt(value.toString());
            return Unit.INSTANCE;
        }

        IssueWaySelectedHandler() {
            // Arity 2 matches the value and label arguments.
            super(2);
        }
    }
}
