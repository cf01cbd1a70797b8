/*
 * Opens DismantleActivity for one inventory row when its view is clicked. The extras serialNumber
 * and psn are both read from the Inventory captured at construction, and the activity is started
 * from the owning DismantleAdapter's context.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.dismantle.DismantleActivity;
import com.company.transport.entity.Inventory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDismantleListener extends Lambda<Unit> implements Function1<View,Unit> {
    public final DismantleAdapter owner;
    public final Inventory inventory;
    public OpenDismantleListener(DismantleAdapter owner, Inventory inventory) {
        super(1);
        this.owner = owner;
        this.inventory = inventory;
    }
    @Override
    public Unit invoke(View view) {
        Intent intent = new Intent(owner.getContext(), DismantleActivity.class);
        intent.putExtra("serialNumber", inventory.getSerialNumber());
        intent.putExtra("psn", inventory.getPsn());
        // Starts the screen from the adapter's context, the same one the Intent was built with.
        owner.getContext().startActivity(intent);

        return Unit.INSTANCE;
    }
}
