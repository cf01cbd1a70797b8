package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Inventory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds an adapter and an inventory, but invoking it always throws NullPointerException.
 */
public final class UnimplementedClickListener extends Lambda implements Function1<View,Unit> {
    public final DismantleAdapter owner;
    public final Inventory inventory;
    public UnimplementedClickListener(DismantleAdapter owner, Inventory inventory) {
        super(1);
        this.owner = owner;
        this.inventory = inventory;
    }
    @Override
    public Unit invoke(View view) {
        // In Java, throwing null raises a NullPointerException.
        throw null;
    }
}
