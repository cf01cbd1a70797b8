/*
 * Opens SourceMoreActivity for a product row and logs the row JSON first. It sends from set to
 * manage, the row's serialNumber and psn, and the issueWay fixed at construction, the same extras
 * the publish-or-dismantle listener sends.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.product.SourceMoreActivity;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenSourceMoreListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final JsonObject item;
    public final ProductManageAdapter adapter;
    public final int issueWay;

    public OpenSourceMoreListener(JsonObject jsonObject, ProductManageAdapter productManageAdapter, int i) {
        super(1);
        this.item = jsonObject;
        this.adapter = productManageAdapter;
        this.issueWay = i;
    }

    @Override
    public final Unit invoke(View view) {
        ToastUtils.log(item.toString());

        Intent intent = new Intent(adapter.getContext(), SourceMoreActivity.class);
        intent.putExtra("from", "manage");
        // Read directly with getAsString, so a row without serialNumber cannot open the screen.
        intent.putExtra("serialNumber", item.get("serialNumber").getAsString());
        intent.putExtra("psn", ToastUtils.getString(item, "psn"));
        intent.putExtra("issueWay", issueWay);
        adapter.getContext().startActivity(intent);

        return Unit.INSTANCE;
    }
}
