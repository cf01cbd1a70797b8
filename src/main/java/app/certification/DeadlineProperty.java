package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.PropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class DeadlineProperty extends PropertyReference1Impl {
    public static final DeadlineProperty INSTANCE = new DeadlineProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).deadline;
    }

    public DeadlineProperty() {
        // Keep the name and getter signature matching the String field, or reflective lookups by
        // name fail.
        super(LicenseInfoEntity.class, "deadline", "getDeadline()Ljava/lang/String;", 0);
    }
}
