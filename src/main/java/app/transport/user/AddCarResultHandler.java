/*
 * Closes the add-car activity when the Boolean result it receives is true, and does nothing on
 * false.
 */
package app.transport.user;

import com.company.transport.user.EditUserAddCarActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddCarResultHandler extends Lambda implements Function1 {
    public final EditUserAddCarActivity activity;

    @Override
    public Object invoke(Object it) {
        // The cast unboxes the argument, so a null result throws here instead of counting as
        // false.
        if ((Boolean) it) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public AddCarResultHandler(EditUserAddCarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
