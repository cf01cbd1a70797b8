/*
 * A no-argument callback built with the Workbench fragment: invoking it starts the pickups screen
 * and returns nothing useful.
 */
package app.home;

import android.content.Intent;

import com.company.transport.pickup.PickupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The Workbench's delivery tile (配送客户, bn_delivery): opens the pickups list. */
public final class DeliveryNavigation extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The fragment that supplies the intent's context and starts the activity.
     */
    public final WorkFragment this$0;

    public DeliveryNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.this$0.startActivity(new Intent(this.this$0.getContext(), PickupActivity.class));
        // Function0<Unit> must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
