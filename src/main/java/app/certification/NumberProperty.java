/*
 * A Kotlin property reference to LicenseInfoEntity.number, the ID number, so code can fill it by
 * reference; get and set cast the receiver to LicenseInfoEntity and the value to String.
 */
package app.certification;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class NumberProperty extends MutablePropertyReference1Impl {
    public static final NumberProperty INSTANCE = new NumberProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).number;
    }

    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).number = (String) value;
    }

    public NumberProperty() {
        super(LicenseInfoEntity.class, "number", "getNumber()Ljava/lang/String;", 0);
    }
}
