package com.company.transport.carry;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MarkerMethod;
import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.network.CallbackHolder;
import app.binding.OnClickById;
import app.carry.listeners.CarrierSearchLoader;
import app.carry.listeners.CarryViewModel;
import app.carry.listeners.CommentResultCallback;
import app.carry.listeners.RefreshCommentCallback;
import app.carry.listeners.SearchEditorActionListener;
import app.util.CommonUtilKt;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.CarryAdapter;
import app.transport.dialog.DialogStar;
import com.company.transport.entity.Carry;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0016\u001a\u00020\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0019H\u0002J\b\u0010\u001a\u001a\u00020\u0019H\u0016J\b\u0010\u001b\u001a\u00020\u0019H\u0016J\b\u0010\u001c\u001a\u00020\u0019H\u0007J\b\u0010\u001d\u001a\u00020\u0019H\u0007J\b\u0010\u001e\u001a\u00020\u001fH\u0016J\b\u0010 \u001a\u00020!H\u0016J\b\u0010\"\u001a\u00020\u0019H\u0007R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001e\u0010\n\u001a\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001a\u0010\u0010\u001a\u00020\u0011X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006#", d2 = {"Lcom/company/transport/carry/CarryActivity;", "Lcom/company/core/activity/RefreshListActivity;", "Lcom/company/transport/adapter/CarryAdapter;", "Lcom/company/transport/entity/Carry;", "()V", "carry", "getCarry", "()Lcom/company/transport/entity/Carry;", "setCarry", "(Lcom/company/transport/entity/Carry;)V", "carryViewModel", "Lcom/company/transport/carry/CarryViewModel;", "getCarryViewModel", "()Lcom/company/transport/carry/CarryViewModel;", "setCarryViewModel", "(Lcom/company/transport/carry/CarryViewModel;)V", "starDialog", "Lcom/company/transport/component/DialogStar;", "getStarDialog", "()Lcom/company/transport/component/DialogStar;", "setStarDialog", "(Lcom/company/transport/component/DialogStar;)V", "blankView", "Landroid/view/View;", "clearSearch", "", "initViewModel", "initViews", "onBack", "onSearch", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "refreshLayout", "Lcom/scwang/smartrefresh/layout/SmartRefreshLayout;", "searchList", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class CarryActivity extends RefreshListActivity<CarryAdapter, Carry> {
    @PlainField
    public CarryViewModel carryViewModel;
    public static final int START_PAGE;
    public Carry carry;
    public DialogStar starDialog;

    public CarryActivity() {
        super(R.layout.activity_carry_list);
    }

    @Override
    public View blankView() {
        return ViewUtilsKt.createBlankView((SmartRefreshLayout) findViewById(R.id.ly_refresh), this, R.drawable.ic_none_order, 150.0f, 174.0f, false);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ViewModel viewModel = new ViewModelProvider(this).get(CarryViewModel.class);
        this.carryViewModel = (CarryViewModel) viewModel;
        EditText searchText = (EditText) findViewById(R.id.et_search);
        // Reload the full list once the search text has been cleared
        CommonUtilKt.bindTextWatcher(searchText, new Function1() {
            @Override
            public Object invoke(Object value) {
                String text = (String) value;
                if (Intrinsics.areEqual(text, "")) {
                    ((LinearLayout) CarryActivity.this.findViewById(R.id.ly_result)).removeAllViews();
                    ((LinearLayout) CarryActivity.this.findViewById(R.id.ly_result)).setVisibility(View.GONE);
                    CarryActivity.this.page = 1;
                    CarryActivity.this.searchList();
                }
                return Unit.INSTANCE;
            }
        });
        ((EditText) findViewById(R.id.et_search)).setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tx_title)).setText("承运单管理");
        this.starDialog = new DialogStar(this, getCarryViewModel(), new Function2() {
            @Override
            public Object invoke(Object scoreValue, Object appraiseValue) {
                int score = ((Number) scoreValue).intValue();
                String appraise = (String) appraiseValue;
                if (score > 0) {
                    CarryViewModel viewModel = CarryActivity.this.getCarryViewModel();
                    Carry selected = CarryActivity.this.carry;
                    Intrinsics.checkNotNull(selected);
                    viewModel.setAppraise(selected.getExecuteDriverSn(), score, appraise, new CommentResultCallback(CarryActivity.this));
                }
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                // Default appraisal: five stars without a comment
                CarryViewModel viewModel = CarryActivity.this.getCarryViewModel();
                Carry selected = CarryActivity.this.carry;
                Intrinsics.checkNotNull(selected);
                viewModel.setAppraise(selected.getExecuteDriverSn(), 5, "", new RefreshCommentCallback(CarryActivity.this));
                return Unit.INSTANCE;
            }
        });
        this.starDialog.initDialog();
        this.getAdapter().callback = (new Function1() {
            @Override
            public Object invoke(Object value) {
                Carry selected = (Carry) value;
                CarryActivity.this.carry = selected;
                DialogStar dialog = CarryActivity.this.starDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("starDialog");
                }
                dialog.getDialog().dialog.show();
                return Unit.INSTANCE;
            }
        });
    }

    public final void clearSearch() {
        ((EditText) findViewById(R.id.et_search)).setEnabled(true);
        ((LinearLayout) findViewById(R.id.ly_result)).removeAllViews();
        ((EditText) findViewById(R.id.et_search)).setText("");
        ((LinearLayout) findViewById(R.id.ly_result)).setVisibility(View.GONE);
        this.page = 1;
        this.searchList();
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }

    // The search button does what the keyboard's search key does
    @OnClickById(id = "bn_search")
    public final void onSearch() {
        new SearchEditorActionListener(this).onEditorAction((EditText) findViewById(R.id.et_search), 3, null);
    }

    @MarkerMethod
    public final void searchList() {
        String query = ((EditText) findViewById(R.id.et_search)).getText().toString();
        CarryViewModel viewModel = CommonUtilKt.setSuccess(getCarryViewModel().info, new Function1() {
            @Override
            public Object invoke(Object value) {
                JsonArray json = (JsonArray) value;
                ToastUtils.log(CommonUtilKt.toJson2(json));
                ArrayList carries = ToastUtils.parseList(json, Carry.class);
                int startPage = CarryActivity.START_PAGE;
                CarryActivity.this.loadSuccess(carries);
                return Unit.INSTANCE;
            }
        });
        CarrierSearchLoader loader = new CarrierSearchLoader(viewModel, this.page, this.pageSize, query);
        CallbackHolder info = viewModel.info;
        Application application = viewModel.getApplication();
        CommonUtilKt.launchRequest(viewModel, loader::load, info, application);
    }

    public final CarryViewModel getCarryViewModel() {
        CarryViewModel viewModel = this.carryViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carryViewModel");
        }

        return viewModel;
    }

    @Override
    public RecyclerView recyclerView() {
        RecyclerView view = (RecyclerView) findViewById(R.id.rv_content);
        return view;
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        SmartRefreshLayout layout = (SmartRefreshLayout) findViewById(R.id.ly_refresh);
        return layout;
    }

    static {
        START_PAGE = 0;
    }
}
