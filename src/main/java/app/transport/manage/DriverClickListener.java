/*
 * Handles a click on one driver row by passing that row's Driver to the owning adapter's
 * onItemClick callback. The adapter and driver are captured when the listener is built, so each
 * bound row gets its own instance.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Driver;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DriverClickListener extends Lambda implements Function1<View,Unit> {
    public final DriverListAdapter owner;
    public final Driver driver;
    public DriverClickListener(DriverListAdapter owner, Driver driver) {
        // The 1 passed to Kotlin's Lambda base is the function's arity, matching the single View
        // argument.
        super(1);
        this.owner = owner;
        this.driver = driver;
    }
    @Override
    public Unit invoke(View view) {
        DriverListAdapter adapter = owner;
        Driver driver = this.driver;

        Function1<Driver, Unit> listener = adapter.getOnItemClick();
        // A null callback means it was never assigned; it fails with Kotlin's
        // uninitialized-property exception at click time rather than dropping the click silently.
        if (listener == null) throw new UninitializedPropertyAccessException("onItemClick");
        listener.invoke(driver);
        return Unit.INSTANCE;
    }
}
