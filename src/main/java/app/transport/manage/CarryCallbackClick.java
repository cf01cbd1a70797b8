/*
 * Forwards a tap on a Carry row to the owner CarryAdapter's callback, passing that row's Carry.
 * What the tap does is decided by whoever assigned the callback.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Carry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CarryCallbackClick extends Lambda<Object> implements Function1<View, Object> {
    public final CarryAdapter owner;
    public final Carry carry;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function1 function1 = this.owner.callback;
        if (function1 != null) {
            function1.invoke(this.carry);
            return Unit.INSTANCE;
        }
        // The adapter's callback must be assigned before any row is tapped. Otherwise a Kotlin
        // UninitializedPropertyAccessException is thrown and nothing is forwarded.
        Intrinsics.throwUninitializedPropertyAccessException("callback");
        throw null;
    }

    public CarryCallbackClick(CarryAdapter carryAdapter, Carry carry) {
        super(1);
        this.owner = carryAdapter;
        this.carry = carry;
    }
}
