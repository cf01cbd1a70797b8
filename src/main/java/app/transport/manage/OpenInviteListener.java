/*
 * Opens TransportInviteActivity for one inventory row when it is clicked. It uses the owning
 * DismantleAdapter's context both to build the Intent and to start it.
 */
package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.entity.Inventory;
import com.company.transport.source.TransportInviteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenInviteListener extends Lambda<Unit> implements Function1<View,Unit> {
    public final DismantleAdapter owner;
    public final Inventory inventory;
    public OpenInviteListener(DismantleAdapter owner, Inventory inventory) {
        super(1);
        this.owner = owner;
        this.inventory = inventory;
    }
    @Override
    public Unit invoke(View view) {
        Intent intent = new Intent(owner.getContext(), TransportInviteActivity.class);
        // The receiving screen reads this value under the serialNumber key.
        intent.putExtra("serialNumber", inventory.getPsn());
        owner.getContext().startActivity(intent);

        return Unit.INSTANCE;
    }
}
