/*
 * Kotlin property reference to LoginForm.password, shared through INSTANCE. get casts its argument
 * to LoginForm and returns the password field directly.
 */
package app.transport.login;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class PasswordProperty extends PropertyReference1Impl {
    public static final PasswordProperty INSTANCE = new PasswordProperty();

    public PasswordProperty() {
        super(LoginForm.class, "password", "getPassword()Ljava/lang/String;", 0);
    }

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public Object get(Object obj) {
        return ((LoginForm) obj).password;
    }
}
