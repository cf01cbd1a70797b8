package app.transport.dialog;

import com.company.transport.entity.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A driver picked in the driver picker: hands his id and name to the picker's callback and closes it. */
public final class DriverSelectListener extends Lambda<Unit> implements Function1<Driver, Unit> {
    public final DialogUser dialog;

    public DriverSelectListener(DialogUser dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Driver driver) {
        this.dialog.callback.invoke(driver.getId(), driver.getName());
        this.dialog.searchDialog.close();
        return Unit.INSTANCE;
    }
}
