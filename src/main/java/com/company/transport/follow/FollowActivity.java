/*
 * Shows followed entries in two tabs, products (tab 0) in the base class's adapter and transports
 * (tab 1) in a second adapter, both over one refreshable list. Three integer values in the follow
 * view model drive the screen: tabType picks the adapter and reloads, manageMode shows or hides
 * select boxes and the bottom bar, and selectAllState sets the select-all icon; each handler
 * marked @ValueMethod carries the name of one of them. Row selection callbacks recompute
 * selectAllState and the confirm button, and confirm opens a dialog whose submit action is
 * FollowSubmitAction. searchList loads a page for the current tab and feeds it back to the list.
 */
package com.company.transport.follow;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FieldMarker;
import app.binding.MarkerMethod;
import app.binding.OnClickById;
import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.binding.ValueMethod;
import app.follow.FollowSubmitAction;
import app.follow.FollowViewModel;
import app.ui.ConfirmDialog;
import com.company.core.component.TabButton;
import com.company.core.component.Touchable;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.TransportItemHolder;
import app.transport.manage.ProductFragment;
import com.company.transport.entity.Product;
import com.company.transport.entity.Transport;
import app.freight.ui.FreightViewModel;
import transport.product.ProductViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FollowActivity extends RefreshListActivity<ProductFragment, Product> {

    /**
     * Created in initViewModel and read everywhere through getFollowViewModel.
     */
    @FieldMarker
    @PlainField
    public FollowViewModel viewModel;

    public ProductViewModel productViewModel;
    public FreightViewModel freightViewModel;

    /**
     * Holds the transport rows; product rows live in the adapter returned by getAdapter().
     */
    public TransportItemHolder freightAdapter;

    /**
     * Built once in initViews and only shown by onConfirm.
     */
    public ConfirmDialog dialog;

    public static final int FIRST_PAGE = 0;

    public FollowActivity() {
        super(R.layout.activity_follow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting manageMode to 0 on every resume runs onManageMode, which hides the select boxes
        // and clears any selection left from before.
        getFollowViewModel().manageMode.setValue(0);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // ViewModelProvider(this) scopes each model to this activity, so the same instances come
        // back across configuration changes.
        viewModel = new ViewModelProvider(this).get(FollowViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        freightViewModel = new ViewModelProvider(this).get(FreightViewModel.class);

        // initViews assigns this adapter's callback, so it has to exist by then.
        freightAdapter = new TransportItemHolder();
    }

    @Override
    public void initViews() {
        ((TabButton) findViewById(R.id.source_button)).current();

        // 货源选中
        getAdapter().callback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The scan stops at the first unselected row; an empty list counts as all selected
                // and yields state 1. With three rows of which two are selected the state becomes
                // 2.
                boolean isAll = true;
                for (Product item : getAdapter().getData()) {
                    if (!item.getSelected()) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    getFollowViewModel().selectAllState.setValue(1);
                } else {
                    getFollowViewModel().selectAllState.setValue(2);
                }
                // Selection changed, so the confirm button's enabled state is recomputed.
                canDelete();
                return Unit.INSTANCE;
            }
        };

        // 车源选中
        getFreightAdapter().callback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Same rule as the product callback: 1 when every transport row is selected, 2
                // otherwise.
                boolean isAll = true;
                for (Transport item : getFreightAdapter().getData()) {
                    if (!item.getSelected()) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    getFollowViewModel().selectAllState.setValue(1);
                } else {
                    getFollowViewModel().selectAllState.setValue(2);
                }
                canDelete();
                return Unit.INSTANCE;
            }
        };

        dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
        dialog.withView(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View root) {
                // The confirm button runs FollowSubmitAction; the cancel lambda does nothing
                // beyond returning Unit.
                dialog.initText(root, "取消关注", "确定要取消关注该订单吗?",
                        "取消", "确定", new FollowSubmitAction(FollowActivity.this), () -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        });

        Intent intent = getIntent();
        // Without a "type" extra the screen opens on the product tab (0); setting tabType then
        // runs onTabType, which picks the adapter and refreshes.
        int type = intent.getIntExtra("type", 0);
        getFollowViewModel().tabType.setValue(type);
    }

    @MarkerMethod
    public final void searchList() {
        // Comparing from the constant side keeps a null tabType from throwing; with null neither
        // branch loads anything.
        if (Integer.valueOf(0).equals(getFollowViewModel().tabType.getValue())) {
            FollowViewModel model = getFollowViewModel();
            Function1<List<? extends Product>, Unit> callback = new Function1<List<? extends Product>, Unit>() {
                @Override
                public Unit invoke(List<? extends Product> products) {
                    for (Product product : products) {
                        // New rows take their select-box visibility from manageMode, so a freshly
                        // loaded page matches the current mode.
                        if (Integer.valueOf(1).equals(getFollowViewModel().manageMode.getValue())) {
                            product.setShowSelect(true);
                        } else {
                            product.setShowSelect(false);
                        }
                    }
                    // 保留原有的选择状态
                    if (page == 1 && getAdapter().getData().size() > 0) {
                        // Selection is copied by position, not by identity: with 10 new rows and 4
                        // old ones, rows 0 to 3 take the old flags and rows 4 to 9 keep their own.
                        int size = Math.min(products.size(), getAdapter().getData().size());
                        for (int i = 0; i < size; ++i) {
                            products.get(i).setSelected(getAdapter().getData().get(i).getSelected());
                        }
                    }
                    setListData(products);
                    return Unit.INSTANCE;
                }
            };
            // Loads the page in the view model's coroutine scope
            model.searchProductList(page, pageSize, callback);
        }

        // Only one of the two branches can match a given tabType, so at most one request is made
        // per call.
        if (Integer.valueOf(1).equals(getFollowViewModel().tabType.getValue())) {
            FollowViewModel model = getFollowViewModel();
            Function1<List<? extends Transport>, Unit> callback = new Function1<List<? extends Transport>, Unit>() {
                @Override
                public Unit invoke(List<? extends Transport> list) {
                    for (Transport item : list) {
                        if (Integer.valueOf(1).equals(getFollowViewModel().manageMode.getValue())) {
                            item.setShowSelect(true);
                        } else {
                            item.setShowSelect(false);
                        }
                    }
                    // 保留原有的选择状态
                    if (page == 1 && getFreightAdapter().getData().size() > 0) {
                        int size = Math.min(list.size(), getFreightAdapter().getData().size());
                        for (int i = 0; i < size; ++i) {
                            list.get(i).setSelected(getFreightAdapter().getData().get(i).getSelected());
                        }
                    }
                    // Unlike setListData, which takes no adapter, bindListData is given the
                    // freight adapter explicitly so the transport rows go there.
                    bindListData(list, getFreightAdapter());
                    return Unit.INSTANCE;
                }
            };
            // Loads the page in the view model's coroutine scope
            model.searchFreightList(page, pageSize, callback);
        }
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        return findViewById(R.id.ly_refresh);
    }

    @Override
    public RecyclerView recyclerView() {
        return findViewById(R.id.rv_content);
    }

    @Override
    public View blankView() {
        // Empty-state view shown inside the refresh layout when the list has no rows.
        return ViewUtilsKt.createBlankView(findViewById(R.id.ly_refresh), this, R.drawable.ic_none_order,
                150.0F, 174.0F, false);
    }

    public final TransportItemHolder getFreightAdapter() {
        return freightAdapter;
    }

    public final FollowViewModel getFollowViewModel() {
        return viewModel;
    }

    // Enables the confirm button when at least one item of the current tab is selected
    private void canDelete() {
        boolean selected = false;
        // If tabType is neither 0 nor 1, selected stays false and the button ends up disabled.
        if (Integer.valueOf(0).equals(getFollowViewModel().tabType.getValue())) {
            for (Product item : getAdapter().getData()) {
                if (item.getSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        if (Integer.valueOf(1).equals(getFollowViewModel().tabType.getValue())) {
            for (Transport item : getFreightAdapter().getData()) {
                if (item.getSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        ((Button) findViewById(R.id.bn_confirm)).setBackgroundResource(
                selected ? R.drawable.bk_blue_corner4 : R.drawable.bk_lightgray_corner4);
        ((Button) findViewById(R.id.bn_confirm)).setEnabled(selected);
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    // 货源
    @OnClickById(id = "source_button")
    public final void onSource() {
        getFollowViewModel().tabType.setValue(0);
    }

    // 运力
    @OnClickById(id = "freight_button")
    public final void onFreight() {
        getFollowViewModel().tabType.setValue(1);
    }

    // 管理 / 完成
    @OnClickById(id = "bn_manage")
    public final void onManage() {
        // 1 becomes 0; 0 or an unset value becomes 1.
        getFollowViewModel().manageMode.setValue(Integer.valueOf(1).equals(getFollowViewModel().manageMode.getValue()) ? 0 : 1);
    }

    // 全选: selects every row of the current tab, or clears them all when every row is selected
    @OnClickById(id = "bn_select_all")
    public final void onSelectAll() {
        // State 2 or 0 means select every row; only state 1 means clear them. On an empty list
        // nothing changes and the callback then reports state 1.
        boolean select = !Integer.valueOf(1).equals(getFollowViewModel().selectAllState.getValue());
        if (Integer.valueOf(1).equals(getFollowViewModel().tabType.getValue())) {
            for (Transport item : getFreightAdapter().getData()) {
                item.setSelected(select);
            }
            // Rows are redrawn first, then the callback recomputes selectAllState and the confirm
            // button from the new flags.
            getFreightAdapter().notifyDataSetChanged();
            getFreightAdapter().callback.invoke();
        } else {
            for (Product item : getAdapter().getData()) {
                item.setSelected(select);
            }
            getAdapter().notifyDataSetChanged();
            getAdapter().callback.invoke();
        }
    }

    // 取消关注
    @OnClickById(id = "bn_confirm")
    public final void onConfirm() {
        // Shows the dialog object wrapped by ConfirmDialog, whose text and actions were set in
        // initViews.
        dialog.dialog.show();
    }

    // Shows the tab's list and loads its first page, leaving the manage mode
    @ValueMethod("tabType")
    public final void onTabType(Integer type) {
        boolean freight = Integer.valueOf(1).equals(type);
        TabButton source = findViewById(R.id.source_button);
        TabButton transport = findViewById(R.id.freight_button);
        if (freight) {
            source.unCurrent();
            transport.current();
        } else {
            transport.unCurrent();
            source.current();
        }
        // Swapping the adapter changes which row list the shared RecyclerView shows; manageMode is
        // left as it was.
        recyclerView().setAdapter(freight ? getFreightAdapter() : getAdapter());
        getFollowViewModel().reset();
        refresh();
    }

    // Shows or hides the select boxes and the bottom bar; leaving clears the selection
    @ValueMethod("manageMode")
    public final void onManageMode(Integer mode) {
        // Both adapters are updated, including the hidden one, so switching tabs later shows
        // consistent select boxes.
        boolean manage = Integer.valueOf(1).equals(mode);
        for (Product item : getAdapter().getData()) {
            item.setShowSelect(manage);
            // Leaving manage mode clears every selection; entering keeps the current flags.
            item.setSelected(item.getSelected() && manage);
        }
        for (Transport item : getFreightAdapter().getData()) {
            item.setShowSelect(manage);
            item.setSelected(item.getSelected() && manage);
        }
        getAdapter().notifyDataSetChanged();
        getFreightAdapter().notifyDataSetChanged();
        findViewById(R.id.ly_manage).setVisibility(manage ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.bn_manage)).setText(manage ? "完成" : "管理");
        // selectAllState is reset only on leaving; entering keeps its previous value until a row
        // callback or select-all recomputes it.
        if (!manage) {
            getFollowViewModel().selectAllState.setValue(0);
        }
        // After a clear the confirm button is disabled and greyed.
        canDelete();
    }

    /**
     * Only state 1 shows the blue icon; states 0 and 2 look the same.
     */
    @ValueMethod("selectAllState")
    public final void onSelectAllState(Integer state) {
        ((Touchable) findViewById(R.id.bn_select_all)).setIcon(
                Integer.valueOf(1).equals(state) ? R.drawable.ic_manage_select_blue : R.drawable.ic_manage_unselect);
    }
}
