package com.company.transport.publish;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RefreshListActivity;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import com.company.transport.adapter.MineSourceAdapter;
import com.company.transport.entity.Product;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.binding.MarkerMethod;
import app.binding.OnClickById;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005¢\u0006\u0002\u0010\u0004J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\u000eH\u0016J\b\u0010\u000f\u001a\u00020\u000eH\u0016J\b\u0010\u0010\u001a\u00020\u000eH\u0007J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\b\u0010\u0015\u001a\u00020\u000eH\u0007R\u001e\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087.¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n¨\u0006\u0016"}, d2 = {"Lcom/company/transport/publish/SourceListActivity;", "Lcom/company/core/activity/RefreshListActivity;", "Lcom/company/transport/adapter/MineSourceAdapter;", "Lcom/company/transport/entity/Product;", "()V", "sourceListViewModel", "Lcom/company/transport/publish/SourceListViewModel;", "getSourceListViewModel", "()Lcom/company/transport/publish/SourceListViewModel;", "setSourceListViewModel", "(Lcom/company/transport/publish/SourceListViewModel;)V", "blankView", "Landroid/view/View;", "initViewModel", "", "initViews", "onBack", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "refreshLayout", "Lcom/scwang/smartrefresh/layout/SmartRefreshLayout;", "searchList", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SourceListActivity extends RefreshListActivity<MineSourceAdapter, Product> {

    @SuppressWarnings("all")
    public SourceListViewModel sourceListViewModel;

    public SourceListActivity() {
        super(R.layout.activity_source_list);
    }


    @Override
    public void initViewModel() {
        super.initViewModel();
        ViewModel model = new ViewModelProvider(this).get(SourceListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(SourceListViewModel::class.java)");
        sourceListViewModel = (SourceListViewModel) model;
    }

    @Override
    public void initViews() {

        MineSourceAdapter adapter = getAdapter();
        Function2 onResult = new Function2() {
            @Override
            public Object invoke(Object object, Object object1) {
                String serialNumber = (String) object;
                String psn = (String) object1;
                Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
                Intrinsics.checkNotNullParameter(psn, "psn");

                Intent intent = new Intent(SourceListActivity.this, SourcePublishActivity.class);
                intent.putExtra("serialNumber", serialNumber);
                intent.putExtra("psn", psn);
                intent.putExtra("from", "list");
                SourceListActivity.this.setResult(202, intent);
                SourceListActivity.this.finish();
                SourceListActivity.this.startActivity(intent);

                return Unit.INSTANCE;
            }
        };

        Intrinsics.checkNotNullParameter(onResult, "callback");
        adapter.callback = onResult;
    }


    @Override
    public View blankView() {
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(smartRefreshLayout, "ly_refresh");
        // the blank picture alone, not sized to the list
        return ViewUtilsKt.createBlankView(smartRefreshLayout, this, R.drawable.ic_none_order, 150.0f, 174.0f, false);
    }


    @Override
    public SmartRefreshLayout refreshLayout() {
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.ly_refresh);
        Intrinsics.checkNotNullExpressionValue(smartRefreshLayout, "ly_refresh");
        return smartRefreshLayout;
    }


    @Override
    public RecyclerView recyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_content");
        return recyclerView;
    }

    // copy a past source: the list's loader (refresh, load more and resume call it) and the back button
    @MarkerMethod
    public final void searchList() {
        sourceListViewModel.searchList(page, pageSize, list -> {
            setListData(list);
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
