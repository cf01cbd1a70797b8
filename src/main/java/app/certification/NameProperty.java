/*
 * Lets code read and write LicenseInfoEntity.name through a Kotlin property reference; get and set
 * cast the receiver to LicenseInfoEntity and the value to String, touching the field directly.
 */
package app.certification;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class NameProperty extends MutablePropertyReference1Impl {
    public static final NameProperty INSTANCE = new NameProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).name;
    }

    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).name = (String) value;
    }

    public NameProperty() {
        super(LicenseInfoEntity.class, "name", "getName()Ljava/lang/String;", 0);
    }
}
