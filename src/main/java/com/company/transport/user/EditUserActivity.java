package com.company.transport.user;

import android.view.Gravity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.binding.MarkerMethod;
import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.ui.ConfirmDialog;
import com.company.core.component.ImageText;
import com.company.core.component.Touchable;
import app.ui.util.ToastUtils;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.adapter.BindCarAdapter;
import com.company.transport.entity.BindCar;
import com.company.transport.entity.UserInfo;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.transport.user.*;
import app.util.CommonUtilKt;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(d1 = {"\0\u0082\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010.\u001a\u00020/H\u0016J\u000e\u00100\u001a\u0002012\u0006\u00102\u001a\u000203J6\u00104\u001a\u00020\u00122\u0006\u00105\u001a\u0002032\u0006\u00106\u001a\u0002072\b\b\u0002\u00108\u001a\u0002092\b\b\u0002\u0010:\u001a\u00020;2\b\b\u0002\u0010<\u001a\u000209H\u0002J\b\u0010=\u001a\u000201H\u0016J\b\u0010>\u001a\u000201H\u0016J\b\u0010?\u001a\u00020@H\u0016J\b\u0010A\u001a\u00020BH\u0016J\b\u0010C\u001a\u000201H\u0007R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R \u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00190\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001a\u0010\u001e\u001a\u00020\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#R*\u0010$\u001a\u0012\u0012\u0004\u0012\u00020\u00120%j\b\u0012\u0004\u0012\u00020\u0012`&X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010(\"\u0004\b)\u0010*R \u0010+\u001a\b\u0012\u0004\u0012\u00020\u001f0\u0018X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010\u001b\"\u0004\b-\u0010\u001d\u00a8\u0006D"}, d2 = {"Lcom/company/transport/user/EditUserActivity;", "Lcom/company/core/activity/RefreshListActivity;", "Lcom/company/transport/adapter/BindCarAdapter;", "Lcom/company/transport/entity/BindCar;", "()V", "confirmDialog", "Lcom/company/core/component/ConfirmDialog;", "getConfirmDialog", "()Lcom/company/core/component/ConfirmDialog;", "setConfirmDialog", "(Lcom/company/core/component/ConfirmDialog;)V", "editUserModel", "Lcom/company/transport/user/EditUserModel;", "getEditUserModel", "()Lcom/company/transport/user/EditUserModel;", "setEditUserModel", "(Lcom/company/transport/user/EditUserModel;)V", "lastLeftView", "Landroid/widget/TextView;", "getLastLeftView", "()Landroid/widget/TextView;", "setLastLeftView", "(Landroid/widget/TextView;)V", "lastRightStatusViewArray", "", "Lcom/company/transport/user/ItemEntity;", "getLastRightStatusViewArray", "()Ljava/util/List;", "setLastRightStatusViewArray", "(Ljava/util/List;)V", "relationId", "", "getRelationId", "()I", "setRelationId", "(I)V", "roleViews", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "getRoleViews", "()Ljava/util/ArrayList;", "setRoleViews", "(Ljava/util/ArrayList;)V", "roleVosArray", "getRoleVosArray", "setRoleVosArray", "blankView", "Landroid/view/View;", "createAtr", "", "userInfo", "Lcom/google/gson/JsonObject;", "createStatus", "data", "layout", "Landroid/view/ViewGroup;", "show", "", "type", "", "selected", "initViewModel", "initViews", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "refreshLayout", "Lcom/scwang/smartrefresh/layout/SmartRefreshLayout;", "searchUser", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class EditUserActivity extends RefreshListActivity<BindCarAdapter, BindCar> {
    public static final int defaultCode = 0;
    public ConfirmDialog confirmDialog;
    @PlainField
    public EditUserModel editUserModel;
    public TextView lastLeftView;
    public int relationId;
    public List<ItemEntity> lastRightStatusViewArray = new ArrayList<>();
    public ArrayList<TextView> roleViews = new ArrayList<>();
    public List<Integer> roleVosArray = new ArrayList<>();

    public EditUserActivity() {
        super(R.layout.activity_edit_user);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ViewModel viewModel = new ViewModelProvider(this).get(EditUserModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(EditUserModel::class.java)");
        EditUserModel model = (EditUserModel) viewModel;
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.editUserModel = model;
    }

    @Override
    public void initViews() {
        final Ref.LongRef userId = new Ref.LongRef();
        Touchable bn_back = (Touchable) findViewById(R.id.bn_back);
        Intrinsics.checkNotNullExpressionValue(bn_back, "bn_back");
        CommonUtilKt.bindTouchListener(bn_back, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditUserActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        ConfirmDialog dialog = new ConfirmDialog(this, R.layout.dialog_confirm, true, null);
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.confirmDialog = dialog;
        ((TextView) findViewById(R.id.tx_navtitle)).setText("编辑人员");
        ((Button) findViewById(R.id.bn_save)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.ly_remove)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tx_user)).setVisibility(View.GONE);
        ((TableLayout) findViewById(R.id.tl_zhiwu)).setVisibility(View.GONE);
        ((ImageText) findViewById(R.id.it_bind)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.ly_atrbg)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.ly_bind)).setVisibility(View.VISIBLE);
        userId.element = getIntent().getLongExtra("userId", 0L);
        Button bn_save = (Button) findViewById(R.id.bn_save);
        Intrinsics.checkNotNullExpressionValue(bn_save, "bn_save");
        CommonUtilKt.bindTouchListener(bn_save, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                long longExtra = EditUserActivity.this.getIntent().getLongExtra("id", 0L);
                EditUserModel editUserModel = EditUserActivity.this.getEditUserModel();
                Long l = userId.element;
                EditUserActivity editUserActivity = EditUserActivity.this;
                int i = editUserActivity.relationId;
                List<Integer> list = editUserActivity.roleVosArray;
                SaveUserResultHandler saveUserResultHandler = new SaveUserResultHandler(editUserActivity);
                Intrinsics.checkNotNullParameter(list, "roleVos");
                Intrinsics.checkNotNullParameter(editUserActivity, "context");
                Intrinsics.checkNotNullParameter(saveUserResultHandler, "callback");
                BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveRelationShipJob(editUserModel, longExtra, l, i, list, editUserActivity, saveUserResultHandler).run(continuation));
                return Unit.INSTANCE;
            }
        });
        LinearLayout ly_bind = (LinearLayout) findViewById(R.id.ly_bind);
        Intrinsics.checkNotNullExpressionValue(ly_bind, "ly_bind");
        CommonUtilKt.bindTouchListener(ly_bind, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Intent intent = new Intent(EditUserActivity.this, EditUserAddCarActivity.class);
                intent.putExtra("userId", userId.element);
                EditUserActivity.this.startActivity(intent);
                return Unit.INSTANCE;
            }
        });
        LinearLayout ly_remove = (LinearLayout) findViewById(R.id.ly_remove);
        Intrinsics.checkNotNullExpressionValue(ly_remove, "ly_remove");
        CommonUtilKt.bindTouchListener(ly_remove, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditUserActivity.this.getConfirmDialog().withView(new RemoveMemberDialogHandler(EditUserActivity.this));
                EditUserActivity.this.getConfirmDialog().dialog.show();
                return Unit.INSTANCE;
            }
        });
        ((SmartRefreshLayout) findViewById(R.id.ly_refresh)).setEnableLoadMore(false);
        ((SmartRefreshLayout) findViewById(R.id.ly_refresh)).setEnableRefresh(false);
        BindCarAdapter adapter = getAdapter();
        Function1<BindCar, Unit> carSelectHandler = new Function1<BindCar, Unit>() {
            @Override
            public Unit invoke(BindCar it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditUserModel editUserModel = EditUserActivity.this.getEditUserModel();
                long id = userId.element;
                long transportationId = it.getTransportationId();
                EditUserActivity editUserActivity = EditUserActivity.this;
                SetDefaultCarResultHandler resultHandler = new SetDefaultCarResultHandler(editUserActivity);
                Intrinsics.checkNotNullParameter(editUserActivity, "context");
                Intrinsics.checkNotNullParameter(resultHandler, "callback");
                BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetDefaultCarJob(editUserModel, id, transportationId, editUserActivity, resultHandler).run(continuation));
                return Unit.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(carSelectHandler, "callback");
        adapter.carSelectCallback = carSelectHandler;
        BindCarAdapter adapter2 = getAdapter();
        Function1<BindCar, Unit> carActionHandler = new Function1<BindCar, Unit>() {
            @Override
            public Unit invoke(BindCar it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditUserActivity.this.getConfirmDialog().withView(new UnbindCarDialogHandler(EditUserActivity.this, it));
                EditUserActivity.this.getConfirmDialog().dialog.show();
                return Unit.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(carActionHandler, "callback");
        adapter2.carActionCallback = carActionHandler;
    }

    @Override
    public RecyclerView recyclerView() {
        RecyclerView rv_content = (RecyclerView) findViewById(R.id.rv_content);
        Intrinsics.checkNotNullExpressionValue(rv_content, "rv_content");
        return rv_content;
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        SmartRefreshLayout ly_refresh = (SmartRefreshLayout) findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(ly_refresh, "ly_refresh");
        return ly_refresh;
    }

    public final EditUserModel getEditUserModel() {
        EditUserModel editUserModel2 = this.editUserModel;
        if (editUserModel2 != null) {
            return editUserModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editUserModel");
        throw null;
    }

    public final ConfirmDialog getConfirmDialog() {
        ConfirmDialog confirmDialog2 = this.confirmDialog;
        if (confirmDialog2 != null) {
            return confirmDialog2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
        throw null;
    }

    @MarkerMethod
    public final void searchUser() {
        long userid = getIntent().getLongExtra("userId", 0L);
        if (userid != ((long) defaultCode)) {
            EditUserModel editUserModel2 = getEditUserModel();
            Function1<UserInfo, Unit> function1 = new Function1<UserInfo, Unit>() {
                @Override
                public Unit invoke(UserInfo it) {
                    boolean z;
                    boolean z2;
                    Intrinsics.checkNotNullParameter(it, "it");
                    String companyHeadPortrait = it.getCompanyHeadPortrait();
                    if (companyHeadPortrait != null && companyHeadPortrait.length() != 0) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (!z) {
                        Glide.with(EditUserActivity.this).load(it.getCompanyHeadPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) EditUserActivity.this.findViewById(R.id.ic_head));
                    }
                    ((TextView) EditUserActivity.this.findViewById(R.id.tx_name)).setText(it.getFirstName());
                    ((TextView) EditUserActivity.this.findViewById(R.id.tx_mobile)).setText(it.getMobile());
                    Collection transportationUserCompAppVo = it.getTransportationUserCompAppVo();
                    if (transportationUserCompAppVo == null || transportationUserCompAppVo.isEmpty()) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    if (!z2) {
                        EditUserActivity.this.setListData(it.getTransportationUserCompAppVo());
                    } else {
                        EditUserActivity.this.setListData(EmptyList.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            };
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(function1, "callback");
            BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetUserInfoCoroutineKt.getUserInfoCoroutine(editUserModel2, userid, function1, this, continuation));
            EditUserModel editUserModel3 = getEditUserModel();
            Function1<JsonObject, Unit> function12 = new Function1<JsonObject, Unit>() {
                @Override
                public Unit invoke(JsonObject it) {
                    TableRow tableRow;
                    boolean z;
                    JsonObject asJsonObject;
                    Intrinsics.checkNotNullParameter(it, "it");
                    EditUserActivity.this.createAtr(it);
                    ArrayList arrayList = new ArrayList();
                    JsonObject label1 = new JsonObject();
                    label1.addProperty("label", "职员");
                    label1.addProperty("value", 1);
                    arrayList.add(label1);
                    JsonObject label2 = new JsonObject();
                    label2.addProperty("label", "外协");
                    label2.addProperty("value", 2);
                    arrayList.add(label2);
                    Iterator iterator = arrayList.iterator();
                    TableRow row = null;
                    int index = 0;
                    while (iterator.hasNext()) {
                        int currentIndex = index + 1;
                        JsonObject d1 = (JsonObject) iterator.next();
                        // three status cells per table row
                        if (index % 3 == 0) {
                            row = new TableRow(EditUserActivity.this);
                            ((TableLayout) EditUserActivity.this.findViewById(R.id.tl_userguanxi)).addView(row);
                        }
                        if (ToastUtils.getInt(d1, "value") == ToastUtils.getInt(it, "relation")) {
                            EditUserActivity.this.relationId = ToastUtils.getInt(d1, "value");
                            asJsonObject = d1.getAsJsonObject();
                            Intrinsics.checkNotNullExpressionValue(asJsonObject, "d.asJsonObject");
                            Intrinsics.checkNotNull(row);
                            tableRow = row;
                            z = true;
                        } else {
                            asJsonObject = d1.getAsJsonObject();
                            Intrinsics.checkNotNullExpressionValue(asJsonObject, "d.asJsonObject");
                            Intrinsics.checkNotNull(row);
                            tableRow = row;
                            z = false;
                        }
                        EditUserActivity.this.createStatus(asJsonObject, tableRow, true, "1", z);
                        row = tableRow;
                        index = currentIndex;
                    }
                    Intrinsics.checkNotNull(row);
                    // pad the last row with invisible cells
                    if (row.getChildCount() < 4) {
                        int i = row.getChildCount();
                        if (i < 4) {
                            do {
                                i++;
                                EditUserActivity.this.createStatus(new JsonObject(), row, false, "1", false);
                            } while (i < 4);
                        }
                    }
                    return Unit.INSTANCE;
                }
            };
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(function12, "callback");
            BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetRelationShipCoroutineKt.getRelationShipCoroutine(editUserModel3, userid, this, function12, continuation));
        }
    }

    public final void createAtr(JsonObject userInfo) {
        ((TableLayout) findViewById(R.id.tl_userzhiwu)).removeAllViews();
        ((TableLayout) findViewById(R.id.tl_userguanxi)).removeAllViews();
        // the tags are made again from the reply: so are their states and the duties chosen
        this.lastRightStatusViewArray.clear();
        this.roleViews.clear();
        this.roleVosArray.clear();
        Ref.ObjectRef node = new Ref.ObjectRef();
        node.element = userInfo.getAsJsonArray("roleVos");
        EditUserModel editUserModel2 = getEditUserModel();
        TableRowBinder binder = new TableRowBinder(this, node);
        Intrinsics.checkNotNullParameter(binder, "callback");
        BuildersKt.launch(ViewModelKt.getViewModelScope(editUserModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetDutiesCoroutineKt.getDutiesCoroutine(editUserModel2, binder, continuation));
    }

    public final TextView createStatus(JsonObject data, ViewGroup layout, boolean show, String type, boolean selected) {
        TextView tx = new TextView(this);
        tx.setText(ToastUtils.getString(data, "label"));
        tx.setTextSize(1, 14.0f);
        tx.setGravity(Gravity.CENTER);
        tx.setTag(Integer.valueOf(ToastUtils.getInt(data, "value")));
        tx.setBackgroundResource(R.drawable.bk_gray_corner42);
        tx.setTextColor(getColor(R.color.black));
        if (!show) {
            tx.setVisibility(View.INVISIBLE);
        }
        if (selected) {
            tx.setBackgroundResource(R.drawable.bk_blue_corner_solid2);
            tx.setTextColor(getColor(R.color.blue));
        }
        if (Intrinsics.areEqual(type, "2") && show) {
            ItemEntity itemEntity = new ItemEntity(0, "0");
            itemEntity.value = ToastUtils.getInt(data, "value");
            itemEntity.setSelected(selected ? "1" : "0");
            this.lastRightStatusViewArray.add(itemEntity);
            this.roleViews.add(tx);
        }
        if (Intrinsics.areEqual(type, "1") && show && selected) {
            this.lastLeftView = tx;
        }
        int padding = CommonUtilKt.dpToPixelDefault(6.0f);
        TableRow.LayoutParams params = new TableRow.LayoutParams(-1, CommonUtilKt.dpToPixelDefault(36.0f));
        params.weight = 1.0f;
        params.topMargin = padding;
        params.bottomMargin = padding;
        params.leftMargin = padding;
        params.rightMargin = padding;
        if (layout != null) {
            layout.addView(tx, params);
        }
        CommonUtilKt.bindTouchListener(tx, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (show) {
                    // type "1": single choice for the relation
                    if (Intrinsics.areEqual(type, "1")) {
                        TextView lastLeftView = EditUserActivity.this.lastLeftView;
                        if (lastLeftView != null) {
                            lastLeftView.setBackgroundResource(R.drawable.bk_gray_corner42);
                            EditUserActivity editUserActivity = EditUserActivity.this;
                            TextView lastLeftView2 = editUserActivity.lastLeftView;
                            if (lastLeftView2 != null) {
                                lastLeftView2.setTextColor(editUserActivity.getColor(R.color.black));
                            }
                        }
                        tx.setBackgroundResource(R.drawable.bk_blue_corner_solid2);
                        tx.setTextColor(EditUserActivity.this.getColor(R.color.blue));
                        EditUserActivity.this.lastLeftView = tx;
                        EditUserActivity.this.relationId = ToastUtils.getInt(data, "value");
                        return Unit.INSTANCE;
                    }
                    // otherwise toggle the role and collect all selected roles
                    ArrayList<Integer> selectVal = new ArrayList<>();
                    for (ItemEntity v : EditUserActivity.this.lastRightStatusViewArray) {
                        if (Intrinsics.areEqual(tx.getTag(), v.value) && v.value != 8) {
                            if (Intrinsics.areEqual(v.selected, "1")) {
                                v.setSelected("0");
                            } else {
                                v.setSelected("1");
                            }
                        }
                        if (Intrinsics.areEqual(v.selected, "1")) {
                            selectVal.add(Integer.valueOf(v.value));
                        }
                    }
                    int index = 0;
                    for (TextView view : EditUserActivity.this.roleViews) {
                        int nextIndex = index + 1;
                        if (Intrinsics.areEqual(EditUserActivity.this.lastRightStatusViewArray.get(index).selected, "1")) {
                            view.setBackgroundResource(R.drawable.bk_blue_corner_solid2);
                            view.setTextColor(EditUserActivity.this.getColor(R.color.blue));
                        } else {
                            view.setBackgroundResource(R.drawable.bk_gray_corner42);
                            view.setTextColor(EditUserActivity.this.getColor(R.color.black));
                        }
                        index = nextIndex;
                    }
                    Intrinsics.checkNotNullParameter(selectVal, "<set-?>");
                    EditUserActivity.this.roleVosArray = selectVal;
                }
                return Unit.INSTANCE;
            }
        });
        return tx;
    }

    @Override
    public View blankView() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(smartRefreshLayout, "ly_refresh");
        return ViewUtilsKt.createBlankView(smartRefreshLayout, this, R.drawable.ic_none_car, 150.0f, 150.0f, false);
    }
}
