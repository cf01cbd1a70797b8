/*
 * Opens one of two screens for a product row, depending on whether the row has a psn. With an
 * empty psn it goes to SourcePublishActivity; otherwise it goes to DismantleActivity. Both receive
 * the same extras: from set to manage, the row's serialNumber and psn, and the issueWay chosen
 * when the listener was built.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.dismantle.DismantleActivity;
import com.company.transport.publish.SourcePublishActivity;
import com.google.gson.JsonObject;

import app.ui.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPublishOrDismantleListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final JsonObject item;
    public final ProductManageAdapter adapter;
    public final int issueWay;

    public OpenPublishOrDismantleListener(JsonObject jsonObject, ProductManageAdapter productManageAdapter, int i) {
        super(1);
        this.item = jsonObject;
        this.adapter = productManageAdapter;
        this.issueWay = i;
    }

    @Override
    public final Unit invoke(View view) {
        String psn = ToastUtils.getString(item, "psn");
        Intent intent;
        // The screen is chosen by psn length alone. For example, an item whose psn reads as ""
        // opens SourcePublishActivity, and any non-empty psn opens DismantleActivity.
        if (psn.length() == 0) {
            intent = new Intent(adapter.getContext(), SourcePublishActivity.class);
        } else {
            intent = new Intent(adapter.getContext(), DismantleActivity.class);
        }
        intent.putExtra("from", "manage");
        // serialNumber is read straight from the JSON, so the row must contain that key.
        intent.putExtra("serialNumber", item.get("serialNumber").getAsString());
        intent.putExtra("psn", psn);
        intent.putExtra("issueWay", issueWay);
        adapter.getContext().startActivity(intent);

        return Unit.INSTANCE;
    }
}
