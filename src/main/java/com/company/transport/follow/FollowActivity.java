package com.company.transport.follow;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FieldMarker;
import app.binding.MarkerMethod;
import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.ui.ConfirmDialog;
import com.company.core.component.TabButton;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.adapter.FreightFollowAdapter;
import com.company.transport.adapter.ProductFollowAdapter;
import com.company.transport.entity.Product;
import com.company.transport.entity.Transport;
import app.freight.ui.FreightViewModel;
import transport.product.ProductViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FollowActivity extends RefreshListActivity<ProductFollowAdapter, Product> {

    @FieldMarker
    @PlainField
    public FollowViewModel viewModel;

    public ProductViewModel productViewModel;
    public FreightViewModel freightViewModel;

    public FreightFollowAdapter freightAdapter;

    public ConfirmDialog dialog;

    public static final int FIRST_PAGE = 0;

    public FollowActivity() {
        super(R.layout.activity_follow);
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().manageMode.j(0);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // All three view models are scoped to this activity, so they live as long as it and are
        // shared with anything else that uses the same owner.
        viewModel = new ViewModelProvider(this).get(FollowViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        freightViewModel = new ViewModelProvider(this).get(FreightViewModel.class);

        // getFreightAdapter() only returns this field, so initViews needs it assigned here first
        // or the freight callback assignment fails on null.
        freightAdapter = new FreightFollowAdapter();
    }

    @Override
    public void initViews() {
        ((TabButton) findViewById(R.id.source_button)).select();

        // 货源选中
        getAdapter().callback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Reports 1 when every product is selected and 2 otherwise; an empty list counts
                // as all selected and also reports 1.
                boolean isAll = true;
                for (Product item : getAdapter().items) {
                    if (!item.getSelected()) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    getViewModel().selectAllState.j(1);
                } else {
                    getViewModel().selectAllState.j(2);
                }
                canDelete();
                return Unit.INSTANCE;
            }
        };

        // 车源选中
        getFreightAdapter().callback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Same rule as the product callback, applied to the freight list, and writing to
                // the same selectAllState.
                boolean isAll = true;
                for (Transport item : getFreightAdapter().items) {
                    if (!item.getSelected()) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    getViewModel().selectAllState.j(1);
                } else {
                    getViewModel().selectAllState.j(2);
                }
                canDelete();
                return Unit.INSTANCE;
            }
        };

        // The dialog's confirm button runs FollowSubmitAction, which holds a reference to this
        // activity.
        dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
        dialog.withView(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View root) {
                ConfirmDialog.initText(dialog, root, "取消关注", "确定要取消关注该订单吗?",
                        "取消", "确定", new FollowSubmitAction(FollowActivity.this), null, 64);
                return Unit.INSTANCE;
            }
        });

        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, the product tab.
        int type = intent.getIntExtra("type", 0);
        getViewModel().tabType.j(type);
    }

    @MarkerMethod
    public final void searchList() {
        // Tab 0 loads products and tab 1 loads freight; any other or null tabType loads nothing.
        if (Integer.valueOf(0).equals(getViewModel().tabType.d())) {
            FollowViewModel model = getViewModel();
            Function1<List<? extends Product>, Unit> callback = new Function1<List<? extends Product>, Unit>() {
                @Override
                public Unit invoke(List<? extends Product> products) {
                    for (Product product : products) {
                        // Select boxes show only while manageMode reads 1; any other value,
                        // including null, hides them.
                        if (Integer.valueOf(1).equals(getViewModel().manageMode.d())) {
                            product.setShowSelect(true);
                        } else {
                            product.setShowSelect(false);
                        }
                    }
                    // 保留原有的选择状态
                    if (page == 1 && getAdapter().items.size() > 0) {
                        // Selection is copied by position, not by identity: new item i takes the
                        // flag of the old item at i. Math.min keeps the index inside both lists,
                        // so 5 new items against 8 old ones copies 5 flags.
                        int size = Math.min(products.size(), getAdapter().items.size());
                        for (int i = 0; i < size; ++i) {
                            products.get(i).setSelected(getAdapter().items.get(i).getSelected());
                        }
                    }
                    setListData(products);
                    return Unit.INSTANCE;
                }
            };
            // Loads the page in the view model's coroutine scope
            b.a.a.a.u0.m.o1.c.Y(f.j.b.d_2.D(model), null, null,
                    new SearchFollowProductList(model, page, pageSize, callback, null), 3, null);
        }

        if (Integer.valueOf(1).equals(getViewModel().tabType.d())) {
            FollowViewModel model = getViewModel();
            Function1<List<? extends Transport>, Unit> callback = new Function1<List<? extends Transport>, Unit>() {
                @Override
                public Unit invoke(List<? extends Transport> list) {
                    for (Transport item : list) {
                        if (Integer.valueOf(1).equals(getViewModel().manageMode.d())) {
                            item.setShowSelect(true);
                        } else {
                            item.setShowSelect(false);
                        }
                    }
                    // 保留原有的选择状态
                    if (page == 1 && getFreightAdapter().items.size() > 0) {
                        // Same positional copy as the product list; extra new items keep their own
                        // selected flag.
                        int size = Math.min(list.size(), getFreightAdapter().items.size());
                        for (int i = 0; i < size; ++i) {
                            list.get(i).setSelected(getFreightAdapter().items.get(i).getSelected());
                        }
                    }
                    bindListData(list, getFreightAdapter());
                    return Unit.INSTANCE;
                }
            };
            // Loads the page in the view model's coroutine scope
            b.a.a.a.u0.m.o1.c.Y(f.j.b.d_2.D(model), null, null,
                    new SearchFollowFreightList(model, page, pageSize, callback, null), 3, null);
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
        return ViewUtilsKt.createBlankView(findViewById(R.id.ly_refresh), this, R.drawable.ic_none_order,
                150.0F, 174.0F, false, 32);
    }

    public final FreightFollowAdapter getFreightAdapter() {
        return freightAdapter;
    }

    public final FollowViewModel getViewModel() {
        return viewModel;
    }

    // Enables the confirm button when at least one item of the current tab is selected
    private void canDelete() {
        // Only the list of the current tab is checked; an empty list or any other tabType leaves
        // the button disabled.
        boolean selected = false;
        if (Integer.valueOf(0).equals(getViewModel().tabType.d())) {
            for (Product item : getAdapter().items) {
                if (item.getSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        if (Integer.valueOf(1).equals(getViewModel().tabType.d())) {
            for (Transport item : getFreightAdapter().items) {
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

}
