/*
 * Lists the user's own cargo sources that can invite a capacity, and tracks which rows are picked.
 * The view model loads the capacity and sources; each selection change rebuilds productSelection
 * and sets the view model state to 1 or 0, which SourceInviteStateObserver reacts to. Select-all
 * toggles every row from that state, and submit opens a confirm dialog whose confirm button runs
 * InviteLaunchAction. initViewModel must run before searchList and the selection methods, since
 * they all go through sourceInviteViewModel.
 */
package com.company.transport.freight;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.ui.ConfirmDialog;
import com.company.transport.R;
import app.transport.manage.SourceInviteAdapter;
import com.company.transport.entity.SourceInvite;
import com.company.transport.web.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.lifecycle.MutableLiveData;
import app.binding.MarkerMethod;
import app.binding.OnClickById;
import app.freight.ui.InviteLaunchAction;
import app.freight.ui.SourceInviteStateObserver;
import app.util.CommonUtilKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class SourceInviteActivity extends RefreshListActivity<SourceInviteAdapter, SourceInvite> {

    public static final int DEFAULT_FLAG = 0;

    public SourceInviteActivity() {
        super(R.layout.activity_source_invite);
    }

    public ConfirmDialog dialog;

    public ConfirmDialog getDialog() {
        return dialog;
    }

    /**
     * Created in initViewModel; searchList, updateSelection and onSelectAll dereference it, so
     * they need that call first.
     */
    @PlainField
    public SourceInviteViewModel sourceInviteViewModel;

    @Override
    public SmartRefreshLayout refreshLayout() {
        return findViewById(R.id.ly_refresh);
    }

    @Override
    public RecyclerView recyclerView() {
        return findViewById(R.id.rv_content);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();

        sourceInviteViewModel = new ViewModelProvider(this).get(SourceInviteViewModel.class);
        // The observer receives every state value that updateSelection pushes, including the
        // initial 0 after loading.
        sourceInviteViewModel.state.observe(this, new SourceInviteStateObserver(this));
    }

    /**
     * Pull-to-refresh and load-more are both switched off, so the list only changes through
     * searchList.
     */
    @Override
    public void initViews() {
        ((SmartRefreshLayout)findViewById(R.id.ly_refresh)).setEnableRefresh(false);
        ((SmartRefreshLayout)findViewById(R.id.ly_refresh)).setEnableLoadMore(false);

        // Built here, so onSubmit relies on initViews having run.
        dialog = new ConfirmDialog(this, R.layout.dialog_confirm);
        // fills in the confirm dialog's texts and styles its confirm button
        dialog.withView(it -> {
            // Confirm runs the invite launch; the cancel callback does nothing beyond closing.
            dialog.initText(it, "确认接单？", "", "取消",
                    "确认邀约", () -> {
                        new InviteLaunchAction(this).invoke();
                        return Unit.INSTANCE;
                    }, () -> Unit.INSTANCE);
            // The confirm button is looked up inside the dialog's own inflated view, not the
            // activity layout.
            View button = it.findViewById(R.id.confirm_button);
            button.setBackgroundResource(R.drawable.bk_orange_corner4);
            return Unit.INSTANCE;
        });

        // Opens agreement A in WebActivity, passing the page address as "webUrl" and the bar title
        // as "navTitle".
        CommonUtilKt.bindTouchListener(findViewById(R.id.tx_agree_a),it -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl" , "https://contract.example/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6A.html");
            intent.putExtra("navTitle" , "货运代理服务协议书A");
            startActivity(intent);
            return Unit.INSTANCE;
        });

        // Same as above for agreement B.
        CommonUtilKt.bindTouchListener(findViewById(R.id.tx_agree_b),it -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webUrl" , "https://contract.example/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6B.html");
            intent.putExtra("navTitle" , "货运代理服务协议书B");
            startActivity(intent);
            return Unit.INSTANCE;
        });

    }

    /** The serial numbers of the cargo sources picked to invite with. */
    public final MutableLiveData<JsonArray> productSelection = new MutableLiveData<>(new JsonArray());

    /** The capacity invited (shown on the success page). */
    public JsonObject transportVo = new JsonObject();

    /** The own cargo sources that can invite the capacity, and the capacity itself. */
    @MarkerMethod
    public final void searchList() {
        // The adapter calls this when a row is tapped.
        getAdapter().openInvite = invite -> {
            // the row toggles its selection after telling, so the tally waits for it
            handler.post(this::updateSelection);
            return Unit.INSTANCE;
        };
        // tlId falls back to 0 when absent; the callback stores the capacity, replaces the rows
        // and recomputes the selection so the state matches any rows already picked.
        sourceInviteViewModel.searchList(getIntent().getStringExtra("serialNumber"), getIntent().getLongExtra("tlId", 0L), (capacity, list) -> {
            transportVo = capacity;
            setListData(list);
            updateSelection();
            return Unit.INSTANCE;
        });
    }

    /** Picked sources into productSelection; state 1 when any is picked, else 0. */
    public final void updateSelection() {
        // With three rows of which two are picked, this builds a two-element array of their serial
        // numbers and sets state to 1; with none picked it is empty and state becomes 0.
        JsonArray selected = new JsonArray();
        for (SourceInvite invite : getAdapter().getData()) {
            if (invite.getSelected()) selected.add(invite.getSerialNumber());
        }
        productSelection.setValue(selected);
        sourceInviteViewModel.state.setValue(selected.size() > 0 ? 1 : 0);
    }

    /** 全选: picks every source, or none when some are picked. */
    @OnClickById(id = "ic_select")
    public final void onSelectAll() {
        Integer state = sourceInviteViewModel.state.getValue();
        // A null state counts as nothing picked, so the first tap selects all; state 1 makes
        // select false and clears every row.
        boolean select = state == null || state == 0;
        for (SourceInvite invite : getAdapter().getData()) invite.setSelected(select);
        // Every row may have changed, so the whole list is redrawn before the tally is rebuilt.
        getAdapter().notifyDataSetChanged();
        updateSelection();
    }

    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        // Shows the dialog held inside the ConfirmDialog wrapper; the invite only starts from its
        // confirm button.
        dialog.dialog.show();
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
