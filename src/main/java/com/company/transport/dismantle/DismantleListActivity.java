/*
 * A list screen built on RefreshListActivity that shows Inventory items through a
 * DismantleAdapter. initViewModel gets two activity-scoped view models. It routes each successful
 * inventoryList result into setListData and gives the adapter a callback that runs the activity's
 * onRefresh. initViews passes the SourceManageViewModel to the adapter and turns off both refresh
 * gestures. initViews throws if it runs before initViewModel has set sourceManageViewModel.
 */
package com.company.transport.dismantle;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilKt;

import app.binding.MarkerMethod;
import app.binding.PlainField;
import app.dismantle.DismantleViewModel;
import com.company.core.base.ListData;
import app.binding.RefreshListActivity;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.DismantleAdapter;
import com.company.transport.entity.Inventory;
import app.transport.source.SourceManageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DismantleListActivity extends RefreshListActivity<DismantleAdapter,Inventory> {
    public static final int INITIAL_INDEX = 0;
    /**
     * Set in initViewModel. inventory() uses it with no null check, so it must run only after
     * initViewModel.
     */
    @PlainField
    public DismantleViewModel viewModel;
    /**
     * Set in initViewModel and shared with the adapter in initViews.
     */
    public SourceManageViewModel sourceManageViewModel;

    public DismantleListActivity() {
        // The base class receives the layout that holds ly_refresh and rv_content.
        super(R.layout.activity_dismantle_list);
    }

    @Override
    public void initViews(){
        DismantleAdapter adapter = getAdapter();
        SourceManageViewModel sourceManageViewModel = this.sourceManageViewModel;
        // This guard fires when initViewModel has not run yet. The helper always throws, so the
        // next line is never reached.
        if (sourceManageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourceManageViewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(sourceManageViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(sourceManageViewModel, "<set-?>");
        // The adapter and this activity share the same source model. Pull-to-refresh and load-more
        // on ly_refresh are then disabled, so neither gesture can start a load.
        adapter.viewModel = sourceManageViewModel;
        ((SmartRefreshLayout)findViewById(R.id.ly_refresh)).setEnableRefresh(false);
        ((SmartRefreshLayout)findViewById(R.id.ly_refresh)).setEnableLoadMore(false);
    }

    @Override
    public View blankView() {
        // The empty-state view is built against the refresh layout. The drawable, the two sizes
        // and the flag go to createBlankView unchanged.
        SmartRefreshLayout layout = (SmartRefreshLayout)findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(layout, "ly_refresh");
        return ViewUtilsKt.createBlankView(
            layout,
            this, R.drawable.ic_none_order, 150.0F, 174.0F, false
        );
    }


    @Override
    public void initViewModel() {
        // Base setup runs before this activity's models are created and wired.
        super.initViewModel();
        // A provider on this activity returns the same instance for the activity's whole scope, so
        // repeated calls share state.
        ViewModel dismantleModel = (new ViewModelProvider(this)).get(DismantleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(dismantleModel, "ViewModelProvider(this).get(DismantleViewModel::class.java)");
        DismantleViewModel dismantleViewModel = (DismantleViewModel)dismantleModel;
        Intrinsics.checkNotNullParameter(dismantleViewModel, "<set-?>");
        this.viewModel = dismantleViewModel;
        ViewModel sourceModel = (new ViewModelProvider(this)).get(SourceManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(sourceModel, "ViewModelProvider(this).get(SourceManageViewModel::class.java)");
        SourceManageViewModel sourceViewModel = (SourceManageViewModel)sourceModel;
        Intrinsics.checkNotNullParameter(sourceViewModel, "<set-?>");
        this.sourceManageViewModel = sourceViewModel;
        // viewModel was just assigned above, so this check cannot fire here.
        DismantleViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        ListData inventoryList = viewModel.inventoryList;
        // Every list delivered on success is passed whole to setListData.
        Function1 sourceBackup = new Function1<List<? extends Inventory>, Unit>() {
            @Override
            public Unit invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                int index = DismantleListActivity.INITIAL_INDEX;
                DismantleListActivity.this.setListData(it);
                return Unit.INSTANCE;

            }
        };

        // The callback is registered on the inventoryList held by the dismantle model.
        CommonUtilKt.setSuccessList(inventoryList,sourceBackup);
        DismantleAdapter adapter = getAdapter();
        // When the adapter calls onRefresh, the activity runs its own onRefresh with the refresh
        // layout, even though the gesture itself is disabled.
        Function0 function0 = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SmartRefreshLayout layout = (SmartRefreshLayout)findViewById(R.id.ly_refresh);
                Intrinsics.checkNotNullExpressionValue(layout, "ly_refresh");

                onRefresh(layout);
                return Unit.INSTANCE;

            }
        };
        Intrinsics.checkNotNullParameter(function0, "function");
        adapter.onRefresh = function0;
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        // findViewById is checked, so a layout without ly_refresh throws here rather than handing
        // null to the base class.
        SmartRefreshLayout layout = (SmartRefreshLayout)this.findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(layout, "ly_refresh");
        return layout;
    }


    @Override
    public RecyclerView recyclerView() {
        // Same rule for rv_content: a missing view throws at once.
        RecyclerView view = (RecyclerView)this.findViewById(R.id.rv_content);
        Intrinsics.checkNotNullExpressionValue(view, "rv_content");
        return view;
    }

    /** Loads the page of contracts to dismantle (on resume, refresh and the adapter's onRefresh). */
    @MarkerMethod
    public void inventory() {
        // page and pageSize come from the base list activity.
        viewModel.inventory(page, pageSize);
    }
}
