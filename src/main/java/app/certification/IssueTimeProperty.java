/*
 * Exposes LicenseInfoEntity's issueTime field as a mutable Kotlin property reference, so one
 * shared INSTANCE reads and writes it on any entity.
 */
package app.certification;

import kotlin.Metadata;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

@Metadata(mv = {1, 5, 1}, xi = 48)
public final class IssueTimeProperty extends MutablePropertyReference1Impl {
    public static final IssueTimeProperty INSTANCE = new IssueTimeProperty();

    // The receiver is cast to LicenseInfoEntity, so passing any other object throws
    // ClassCastException.
    @Override
    public Object get(Object receiver) {
        return ((LicenseInfoEntity) receiver).issueTime;
    }

    @Override
    public void set(Object receiver, Object value) {
        ((LicenseInfoEntity) receiver).issueTime = (String) value;
    }

    public IssueTimeProperty() {
        super(LicenseInfoEntity.class, "issueTime", "getIssueTime()Ljava/lang/String;", 0);
    }
}
