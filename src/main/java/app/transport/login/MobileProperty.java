/*
 * Kotlin property reference to LoginForm.mobile, shared through INSTANCE. get casts its argument
 * to LoginForm and returns the mobile field directly.
 */
package app.transport.login;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class MobileProperty extends PropertyReference1Impl {
    public static final MobileProperty INSTANCE = new MobileProperty();

    public MobileProperty() {
        super(LoginForm.class, "mobile", "getMobile()Ljava/lang/String;", 0);
    }

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public Object get(Object obj) {
        return ((LoginForm) obj).mobile;
    }
}
