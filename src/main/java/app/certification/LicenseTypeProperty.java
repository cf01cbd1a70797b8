/*
 * Exposes LicenseInfoEntity's licenseType field as a mutable Kotlin property reference whose get
 * and set work on the receiver's field directly.
 */
package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class LicenseTypeProperty extends MutablePropertyReference1Impl {
    public static final LicenseTypeProperty INSTANCE = new LicenseTypeProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).licenseType;
    }

    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).licenseType = (String) value;
    }

    public LicenseTypeProperty() {
        // The third argument is the JVM signature of a parameterless, String-returning
        // getLicenseType, describing the getter this reference stands for.
        super(LicenseInfoEntity.class, "licenseType", "getLicenseType()Ljava/lang/String;", 0);
    }
}
