/*
 * Exposes LicenseInfoEntity's fullAddress field as a mutable Kotlin property reference; get and
 * set touch the field directly on the given receiver.
 */
package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class FullAddressProperty extends MutablePropertyReference1Impl {
    public static final FullAddressProperty INSTANCE = new FullAddressProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).fullAddress;
    }

    // The value is cast to String, so anything else makes set throw ClassCastException; null
    // passes the cast and is stored as is.
    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).fullAddress = (String) value;
    }

    public FullAddressProperty() {
        super(LicenseInfoEntity.class, "fullAddress", "getFullAddress()Ljava/lang/String;", 0);
    }
}
