package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.dismantle.DismantleActivity;

import app.ui.util.ToastUtils;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DismantleClick extends Lambda implements Function1 {
    public final com.google.gson.JsonObject item;
    public final ProductManageAdapter presenter;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        String serialNumber = ToastUtils.getString(item, "serialNumber");
        String psn = ToastUtils.getString(item, "psn");
        Intent intent = new Intent(presenter.getContext(), DismantleActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("psn", psn);
        presenter.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    public DismantleClick(com.google.gson.JsonObject jsonObject, ProductManageAdapter productManageAdapter) {
        super(1);
        this.item = jsonObject;
        this.presenter = productManageAdapter;
    }
}
