package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.PropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class LicenseTypeProperty extends PropertyReference1Impl {
    public static final LicenseTypeProperty INSTANCE = new LicenseTypeProperty();

    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).licenseType;
    }

    public LicenseTypeProperty() {
        // The name must match the LicenseInfoEntity field exactly, because setEntityString looks
        // the field up by this name.
        super(LicenseInfoEntity.class, "licenseType", "getLicenseType()Ljava/lang/String;", 0);
    }
}
