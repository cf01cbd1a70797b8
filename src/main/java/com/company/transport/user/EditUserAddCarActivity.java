package com.company.transport.user;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlainField;
import app.binding.RefreshListActivity;
import com.company.core.component.Touchable;
import com.company.transport.R;
import app.transport.manage.FleetBindCarAdapter;
import com.company.transport.entity.BindCar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.MarkerMethod;
import app.transport.user.*;
import app.util.CommonUtilKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * 编辑用户添加车辆
 */
@Metadata(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\fH\u0016J\b\u0010\u000e\u001a\u00020\u000fH\u0016J\b\u0010\u0010\u001a\u00020\u0011H\u0016J\b\u0010\u0012\u001a\u00020\fH\u0007R\u001e\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n\u00a8\u0006\u0013", d2 = {"Lcom/company/transport/user/EditUserAddCarActivity;",
        "Lcom/company/core/activity/RefreshListActivity;", "Lcom/company/transport/adapter/FleetBindCarAdapter;",
        "Lcom/company/transport/entity/BindCar;", "()V", "editUserModel", "Lcom/company/transport/user/EditUserModel;",
        "getEditUserModel", "()Lcom/company/transport/user/EditUserModel;", "setEditUserModel",
        "(Lcom/company/transport/user/EditUserModel;)V", "initViewModel", "", "initViews", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "refreshLayout",
        "Lcom/scwang/smartrefresh/layout/SmartRefreshLayout;", "searchList", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class EditUserAddCarActivity extends RefreshListActivity<FleetBindCarAdapter, BindCar> {
    @PlainField
    public EditUserModel editUserModel;

    @Override
    public void initRefreshViews() {
        super.initRefreshViews();
        ViewModel viewModel = new ViewModelProvider(this).get(EditUserModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(EditUserModel::class.java)");
        EditUserModel model = (EditUserModel) viewModel;
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        editUserModel = model;
    }

    @Override
    public void initViews() {
        Touchable bnBack = (Touchable) findViewById(R.id.bn_back);
        Intrinsics.checkNotNullExpressionValue(bnBack, "bn_back");
        CommonUtilKt.bindTouchListener(bnBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                EditUserAddCarActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        Button bnAdd = (Button) findViewById(R.id.bn_add);
        Intrinsics.checkNotNullExpressionValue(bnAdd, "bn_add");
        CommonUtilKt.bindTouchListener(bnAdd, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // id of the first selected car, 0 when none is selected
                Iterator<BindCar> iterator = ((FleetBindCarAdapter) EditUserAddCarActivity.this.getAdapter()).getData().iterator();
                long carId;
                while (true) {
                    if (!iterator.hasNext()) {
                        carId = 0L;
                        break;
                    }
                    BindCar car = iterator.next();
                    if (car.getSelected()) {
                        carId = car.getId();
                        break;
                    }
                }
                long userId = EditUserAddCarActivity.this.getIntent().getLongExtra("userId", 0L);
                if (carId > 0L) {
                    EditUserAddCarActivity activity = EditUserAddCarActivity.this;
                    EditUserModel editUserModal = activity.editUserModel;
                    if (editUserModal == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editUserModel");
                        throw null;
                    }
                    AddCarResultHandler callback = new AddCarResultHandler(activity);
                    long picked = carId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModal), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BindCarCoroutineKt.bindCarCoroutine(editUserModal, userId, picked, activity, callback, continuation));
                }
                return Unit.INSTANCE;
            }
        });
        ((SmartRefreshLayout) findViewById(R.id.ly_refresh)).setEnableRefresh(false);
    }

    /** Loads a page of the company's cars to pick from. */
    @MarkerMethod
    public final void searchList() {
        editUserModel.loadCars(page, pageSize, list -> {
            setListData(list);
            return Unit.INSTANCE;
        });
    }

    public EditUserAddCarActivity() {
        super(R.layout.activity_user_add_car);
    }

    @Override
    public SmartRefreshLayout createRefreshLayout() {
        SmartRefreshLayout layout = (SmartRefreshLayout) findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(layout, "ly_refresh");
        return layout;
    }

    @Override
    public RecyclerView createRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
        return recyclerView;
    }
}
