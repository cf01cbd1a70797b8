/*
 * Kotlin property reference to LoginForm.confirmPwd, shared through INSTANCE. get casts its
 * argument to LoginForm and reads the field directly, so an argument of any other type fails the
 * cast.
 */
package app.transport.login;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class ConfirmPwdProperty extends PropertyReference1Impl {
    public static final ConfirmPwdProperty INSTANCE = new ConfirmPwdProperty();

    public ConfirmPwdProperty() {
        super(LoginForm.class, "confirmPwd", "getConfirmPwd()Ljava/lang/String;", 0);
    }

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public Object get(Object obj) {
        return ((LoginForm) obj).confirmPwd;
    }
}
