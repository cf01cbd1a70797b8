/*
 * Kotlin property reference to LoginForm.smsCode, shared through INSTANCE. get casts its argument
 * to LoginForm and returns the smsCode field directly.
 */
package app.transport.login;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class SmsCodeProperty extends PropertyReference1Impl {
    public static final SmsCodeProperty INSTANCE = new SmsCodeProperty();

    public SmsCodeProperty() {
        super(LoginForm.class, "smsCode", "getSmsCode()Ljava/lang/String;", 0);
    }

    @Override // kotlin.jvm.internal.PropertyReference1Impl
    public Object get(Object obj) {
        return ((LoginForm) obj).smsCode;
    }
}
