/*
 * Exposes LicenseInfoEntity's deadline field as a mutable Kotlin property reference, reading and
 * writing it directly on whatever entity is passed.
 */
package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class DeadlineProperty extends MutablePropertyReference1Impl {
    public static final DeadlineProperty INSTANCE = new DeadlineProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).deadline;
    }

    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).deadline = (String) value;
    }

    public DeadlineProperty() {
        // The name "deadline" is what getName returns, matching the declared field that reflective
        // lookups by name, as in setEntityString, expect.
        super(LicenseInfoEntity.class, "deadline", "getDeadline()Ljava/lang/String;", 0);
    }
}
