/*
 * Receives the time picked in the order deadline dialog and stores its text form in the products
 * data under "orderDeadline".
 */
package app.dismantle;

import com.company.transport.dismantle.DismantleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderDeadlineHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public OrderDeadlineHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // value.toString() throws NullPointerException on a null selection.
        this.activity.getViewModel().setProducts("orderDeadline", value.toString());
        return Unit.INSTANCE;
    }
}
