/*
 * Lists the capacities that can be invited for one contract and submits the invitation. The
 * refresh-list base supplies the adapter and the refresh handling. With load-more switched off,
 * searchList fills the list in one request for the contract number from the intent. The agreement
 * flag lives in TransportInviteViewModel.agree, and InviteSelectObserver reacts to each write to
 * it, so both ticking the box and picking rows end in that observer.
 */
package com.company.transport.source;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.R;
import com.company.transport.entity.TransportInvite;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.MarkerMethod;
import app.binding.OnClickById;
import app.binding.PlainField;
import app.binding.RefreshListActivity;
import app.transport.manage.TransportInviteAdapter;
import app.transport.source.InviteSelectObserver;
import app.transport.source.TransportInviteViewModel;
import kotlin.Unit;

/**
 * Invites capacities (运力) to carry one cargo contract (extra serialNumber): the capacities offered,
 * each picked by a tap, the agreement tick and the submit.
 */
public final class TransportInviteActivity extends RefreshListActivity<TransportInviteAdapter, TransportInvite> {

    public TransportInviteActivity() {
        super(R.layout.activity_transport_invite);
    }

    @PlainField
    public TransportInviteViewModel inviteModel;

    public TransportInviteViewModel getInviteModel() {
        return inviteModel;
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
    public void initViewModel() {
        super.initViewModel();
        inviteModel = new ViewModelProvider(this).get(TransportInviteViewModel.class);
        inviteModel.agree.observe(this, new InviteSelectObserver(this));
    }

    @Override
    public void initViews() {
        // Only pull-to-refresh reloads, so the list arrives whole from searchList.
        refreshLayout().setEnableLoadMore(false);
    }

    private String serialNumber() {
        String serialNumber = getIntent().getStringExtra("serialNumber");
        return serialNumber == null ? "" : serialNumber;
    }

    /** The capacities that can be invited for the contract. */
    @MarkerMethod
    public final void searchList() {
        inviteModel.initInvitation(serialNumber(), list -> {
            setListData(list);
            // Re-runs the agreement observer so the submit button matches the rows just loaded.
            onSelect();
            return Unit.INSTANCE;
        });
    }

    /** A row was picked or dropped: the submit button follows. */
    public final void onSelect() {
        // LiveData notifies its observers on every setValue, even when the value is unchanged, so
        // this makes InviteSelectObserver check again.
        inviteModel.agree.setValue(inviteModel.agree.getValue());
    }

    /** Ticks or unticks the agreement. */
    @OnClickById(id = "ic_select")
    public final void onAgree() {
        Integer agree = inviteModel.agree.getValue();
        // null or 0 becomes 1, and 1 becomes 0.
        inviteModel.agree.setValue(agree != null && agree == 1 ? 0 : 1);
    }

    @OnClickById(id = "bn_submit")
    public final void onSubmit() {
        inviteModel.submit(serialNumber(), () -> {
            // The caller receives result code 201 once submit calls back.
            setResult(201);
            finish();
            return Unit.INSTANCE;
        });
    }

    @OnClickById(id = "bn_back")
    public final void onBack() {
        finish();
    }
}
