/*
 * Opens FreightMoreActivity for one freight row of FreightManageAdapter and starts it from the
 * adapter's host context. It sends "from" as "manage" and the row's serialNumber, read from the
 * item JSON, as Intent extras.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import app.ui.util.ToastUtils;
import com.google.gson.JsonObject;
import com.company.transport.freight.FreightMoreActivity;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class ItemActionClick extends Lambda implements Function1 {
    public final FreightManageAdapter fragment;
    public final JsonObject item;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        FreightManageAdapter freightFragment = this.fragment;
        JsonObject item = this.item;
        // The adapter must be non-null, and the item is checked next. Either check throws before
        // any Intent is built.
        Objects.requireNonNull(freightFragment);
        Intrinsics.checkNotNullParameter(item, "item");
        // 运力详情（发布方）
        Intent intent = new Intent(freightFragment.getHostContext(), FreightMoreActivity.class);
        // ItemEditClick sends the same two extras to FreightPublishActivity, so both screens get
        // the row by its serialNumber read the same way.
        intent.putExtra("from", "manage");
        intent.putExtra("serialNumber", ToastUtils.getString(item, "serialNumber"));
        freightFragment.getHostContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    public ItemActionClick(FreightManageAdapter freightFragment, JsonObject jsonObject) {
        super(1);
        this.fragment = freightFragment;
        this.item = jsonObject;
    }
}
