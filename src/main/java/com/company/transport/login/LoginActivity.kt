/*
 * Drives the sign-in and register screen from a single mode value in the view model: 0 for code
 * sign-in, 2 for password sign-in, 1 for register. Click handlers change the mode, the agreement
 * tick and the password visibility, and observers attached in initViews react to each. The submit
 * handlers copy trimmed field texts into the view model's shared form before validating and
 * calling login or register. Both requests report through onSignedIn, which closes the screen only
 * on code 200.
 */
package com.company.transport.login

import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.transport.login.LoginAgreementObserver
import app.transport.login.LoginCodeTextObserver
import app.transport.login.LoginModeObserver
import app.transport.login.LoginPwdVisibilityObserver
import app.transport.login.LoginViewModel
import app.transport.login.MobileProperty
import app.transport.login.PasswordProperty
import app.transport.login.SmsCodeProperty
import app.ui.util.ToastUtils
import com.company.core.activity.BaseActivity
import com.company.transport.R

/**
 * Sign-in by SMS code (mode 0) or password (mode 2), register (mode 1). Started with a plain
 * intent wherever a token is needed; on success the token and the user's fields are stored and the
 * screen closes.
 */
class LoginActivity : BaseActivity(R.layout.activity_login) {
    companion object {
        const val STATE_NONE = 0
    }

    lateinit var viewModel: LoginViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initViews() {
        viewModel.mode.observe(this, LoginModeObserver(this))
        viewModel.agreement.observe(this, LoginAgreementObserver(this))
        viewModel.countdown.observe(this, LoginCodeTextObserver(this))
        viewModel.pwdVisibility.observe(this, LoginPwdVisibilityObserver(this))
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /** Shows [message] when there is one. */
    private fun toast(message: String?) = ToastUtils.showToast(this, message, handler)

    @OnClickById(id = "nav_login")
    fun onNavLogin() {
        viewModel.mode.value = 0
    }

    @OnClickById(id = "nav_register")
    fun onNavRegister() {
        viewModel.mode.value = 1
    }

    /** Code sign-in ↔ password sign-in. */
    @OnClickById(id = "bn_password")
    fun onSwitchPassword() {
        // Toggles only between 0 and 2. From register mode (1) it goes to password sign-in (2).
        viewModel.mode.value = if (viewModel.mode.value == 2) 0 else 2
    }

    @OnClickById(id = "ic_select")
    fun onAgreement() {
        // Flips 0 to 1, and any other value to 0. onLogin and onRegister stop with the agreement
        // message while it is 0.
        viewModel.agreement.value = if (viewModel.agreement.value == 0) 1 else 0
    }

    @OnClickById(id = "ic_showpwd")
    fun onShowPassword() {
        viewModel.pwdVisibility.value = if (viewModel.pwdVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "tx_vecode_login")
    fun onLoginCode() {
        sendCode(text(R.id.et_mobile))
    }

    @OnClickById(id = "tx_vecode_register")
    fun onRegisterCode() {
        sendCode(text(R.id.et_register_mobile))
    }

    /**
     * Shared by both code buttons, which differ only in which phone field they read. The number
     * goes into the form first because the check and the request read it from there.
     */
    private fun sendCode(mobile: String) {
        viewModel.form.mobile = mobile
        val missing = viewModel.missing(MobileProperty.INSTANCE to "请输入手机号")
        if (missing != null) return toast(missing)
        viewModel.requestCode { code, msg -> toast(if (code == 200) "验证码已发送" else msg) }
    }

    @OnClickById(id = "ly_forget")
    fun onForget() {
        startActivity(Intent(this, ForgetActivity::class.java))
    }

    @OnClickById(id = "bn_login")
    fun onLogin() {
        val form = viewModel.form
        form.mobile = text(R.id.et_mobile)
        // in password mode the code field takes the password
        val password = viewModel.mode.value == 2
        // For example, mode 2 with "pw" in et_code gives password "pw" and smsCode "", so no value
        // left over from the other mode goes with the request.
        form.smsCode = if (password) "" else text(R.id.et_code)
        form.password = if (password) text(R.id.et_code) else ""
        // The agreement is checked before any field, so an unticked box is reported even when the
        // fields are empty.
        val missing = if (viewModel.agreement.value == 0) "请阅读并同意《用户协议》和《隐私政策》"
        else viewModel.missing(MobileProperty.INSTANCE to "请输入手机号",
            if (password) PasswordProperty.INSTANCE to "请输入密码" else SmsCodeProperty.INSTANCE to "请输入验证码")
        if (missing != null) return toast(missing)
        viewModel.login(::onSignedIn)
    }

    @OnClickById(id = "bn_register")
    fun onRegister() {
        val form = viewModel.form
        form.mobile = text(R.id.et_register_mobile)
        form.smsCode = text(R.id.et_register_code)
        form.password = text(R.id.et_password)
        // Registration needs all three fields. Here the password comes from et_password, not from
        // et_code as in password sign-in.
        val missing = if (viewModel.agreement.value == 0) "请阅读并同意《用户协议》和《隐私政策》"
        else viewModel.missing(MobileProperty.INSTANCE to "请输入手机号", SmsCodeProperty.INSTANCE to "请输入验证码",
            PasswordProperty.INSTANCE to "请设置登录密码")
        if (missing != null) return toast(missing)
        viewModel.register(::onSignedIn)
    }

    private fun onSignedIn(code: Int, msg: String) {
        if (code == 200) {
            // Mode 1 is register; any other mode is a sign-in.
            toast(if (viewModel.mode.value == 1) "注册成功" else "登录成功")
            finish()
        } else {
            toast(msg)
        }
    }
}
