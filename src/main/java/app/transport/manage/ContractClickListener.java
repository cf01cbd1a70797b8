/*
 * A click function made for one signed capacity row. It keeps the adapter and the row's JSON and,
 * when run, opens FreightMoreInviteActivity from the adapter's host context.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.freight.FreightMoreInviteActivity;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 查看合同 of a signed capacity row: the contract signed with its cargo owner. */
public final class ContractClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FreightManageAdapter adapter;
    public final JsonObject item;

    public ContractClickListener(FreightManageAdapter adapter, JsonObject item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Unit invoke(View it) {
        Intent intent = new Intent(adapter.getHostContext(), FreightMoreInviteActivity.class);
        // The detail screen gets only the serial number. It is read from the row's JSON at tap
        // time, the same key that FreightInviteAdapter passes to this screen.
        intent.putExtra("serialNumber", ToastUtils.getString(item, "serialNumber"));
        adapter.getHostContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
