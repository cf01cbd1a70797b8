package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.dismantle.UnDismantleListActivity;
import com.company.transport.entity.Inventory;
import com.company.transport.product.SourceMoreActivity;

import app.util.CommonUtilKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class DismantleItemClick extends Lambda implements Function1 {
    public final DismantleAdapter adapter;
    public final Inventory inventory;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        if (inventory.getDivideState() == 1) {
            Intent intent1 = new Intent(adapter.getContext(), SourceMoreActivity.class);
            intent1.putExtra("from", "dismantle");
            intent1.putExtra("serialNumber", inventory.getSerialNumber());
            intent1.putExtra("psn", inventory.getPsn());
            adapter.getContext().startActivity(intent1);
        }
        if (inventory.getDivideState() == 2) {
            Intent intent2 = new Intent(adapter.getContext(), UnDismantleListActivity.class);

            intent2.putExtra("from", "dismantle");
            intent2.putExtra("data", CommonUtilKt.toJson2(inventory));
            intent2.putExtra("serialNumber", inventory.getSerialNumber());
            intent2.putExtra("psn", inventory.getPsn());
            adapter.getContext().startActivity(intent2);
        }
        return Unit.INSTANCE;
    }

    public DismantleItemClick(Inventory inventory, DismantleAdapter adapter) {
        super(1);
        this.inventory = inventory;
        this.adapter = adapter;
    }
}
