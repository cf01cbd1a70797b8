package h.e.c.pickup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import com.company.transport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ui.util.ViewUtilsKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"})
public final class PickupItemClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final PickupDialog owner;

    public PickupItemClickAction(PickupDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        ViewUtilsKt.injectViews(owner, it);
        Objects.requireNonNull(owner);
        // One row per pickup person; tapping it dials his phone
        for (JsonElement element : owner.data.getAsJsonArray("pickUpGoodsInfoCompAppListVos")) {
            JsonObject user = element.getAsJsonObject();
            TextView row = (TextView) View.inflate(owner.context, R.layout.item_pickup_contact, null);
            row.setText(ToastUtils.getString(user, "name") + "  " + ToastUtils.getString(user, "phone"));
            CommonUtilKt.onClick(row, view -> {
                owner.bottomDialog.close();
                owner.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ToastUtils.getString(user, "phone"))));
                return Unit.INSTANCE;
            });
            owner.layout.addView(row);
        }
        CommonUtilKt.bindTouchListener(it.findViewById(R.id.bn_cancel), view -> {
            owner.bottomDialog.close();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
