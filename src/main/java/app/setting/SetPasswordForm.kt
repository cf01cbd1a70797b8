package app.setting

/** The login password being set: the code sent to the user's phone, the password and its repetition. */
class SetPasswordForm {
    var code: String = ""
    var password: String = ""
    var againword: String = ""
}
