/*
 * Opens FreightPublishActivity to edit one freight row, started from the adapter's host context.
 * It sends "from" as "manage" and the row's serialNumber, read from the item JSON, as extras.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import app.ui.util.ToastUtils;
import com.google.gson.JsonObject;
import com.company.transport.publish.FreightPublishActivity;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class ItemEditClick extends Lambda implements Function1 {
    public final FreightManageAdapter fragment;
    public final JsonObject item;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        FreightManageAdapter freightFragment = this.fragment;
        JsonObject item = this.item;
        // The adapter and the item must be non-null; either check throws before the Intent is
        // built.
        Objects.requireNonNull(freightFragment);
        Intrinsics.checkNotNullParameter(item, "item");
        // 编辑运力
        Intent intent = new Intent(freightFragment.getHostContext(), FreightPublishActivity.class);
        // These extras match what ItemActionClick sends to FreightMoreActivity, with serialNumber
        // read by ToastUtils.getString from the same item JSON.
        intent.putExtra("from", "manage");
        intent.putExtra("serialNumber", ToastUtils.getString(item, "serialNumber"));
        freightFragment.getHostContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    public ItemEditClick(FreightManageAdapter freightFragment, JsonObject jsonObject) {
        super(1);
        this.fragment = freightFragment;
        this.item = jsonObject;
    }
}
