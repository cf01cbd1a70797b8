/*
 * Shows a pull-to-refresh, paged list of invitations for the capacity whose serial number comes in
 * the intent extra serialNumber. The view model is created in initViewModel after the base setup.
 * searchList uses it for each page and hands the records to the base list through setListData. The
 * base class gets the list and refresh views from recyclerView and refreshLayout.
 */
package com.company.transport.freight;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MarkerMethod;
import app.binding.OnClickById;
import app.binding.RefreshListActivity;
import app.freight.ui.FreightManageViewModel;
import app.transport.manage.FreightInviteAdapter;
import kotlin.Unit;

/** 查看邀约: the invitations one own capacity received (extras from=manage, serialNumber). */
public final class FreightInviteActivity extends RefreshListActivity<FreightInviteAdapter, JsonObject> {
    public FreightManageViewModel manageViewModel;

    public FreightInviteActivity() {
        super(R.layout.activity_freight_invite);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        manageViewModel = new ViewModelProvider(this).get(FreightManageViewModel.class);
    }

    @Override
    public void initViews() {
    }

    @MarkerMethod
    public final void searchList() {
        // Asks for the base class's current page and page size. Each element of the reply's
        // records array becomes one JsonObject row. The lambda returns Unit.INSTANCE because it is
        // a Kotlin function type.
        manageViewModel.searchInvitations(getIntent().getStringExtra("serialNumber"), page, pageSize, data -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("records")) list.add(item.getAsJsonObject());
            setListData(list);
            return Unit.INSTANCE;
        });
    }

    @Override
    public RecyclerView recyclerView() {
        return findViewById(R.id.rv_content);
    }

    @Override
    public SmartRefreshLayout refreshLayout() {
        return findViewById(R.id.ly_refresh);
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
