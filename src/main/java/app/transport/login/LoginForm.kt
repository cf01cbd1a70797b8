package app.transport.login

/**
 * What the sign-in, register and forgot-password screens send: MobileProperty, SmsCodeProperty,
 * PasswordProperty and ConfirmPwdProperty read these fields.
 */
class LoginForm {
    @JvmField
    var mobile: String = ""

    @JvmField
    var smsCode: String = ""

    @JvmField
    var password: String = ""

    @JvmField
    var confirmPwd: String = ""
}
