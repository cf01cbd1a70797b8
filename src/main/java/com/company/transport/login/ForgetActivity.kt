/*
 * Resets a forgotten password in two steps. onCode checks the phone number and asks the view model
 * to send a code; onSure then reads the phone, code and both passwords, checks them and asks the
 * view model to reset. Both steps first write the trimmed field texts into the view model's shared
 * form, because the view model's checks and requests read that form. The countdown and the two
 * visibility flags are LiveData, with observers attached in initViews.
 */
package com.company.transport.login

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.transport.login.ConfirmPwdProperty
import app.transport.login.ForgetCodeTextObserver
import app.transport.login.ForgetConfirmVisibilityObserver
import app.transport.login.ForgetPwdVisibilityObserver
import app.transport.login.ForgetViewModel
import app.transport.login.MobileProperty
import app.transport.login.PasswordProperty
import app.transport.login.SmsCodeProperty
import app.ui.util.ToastUtils
import com.company.core.activity.BaseActivity
import com.company.transport.R

/** Forgot password (from the sign-in screen's ly_forget): a code to the phone, then a new password. */
class ForgetActivity : BaseActivity(R.layout.activity_forget) {
    companion object {
        const val STATE_NONE = 0
    }

    lateinit var viewModel: ForgetViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ForgetViewModel::class.java)
    }

    override fun initViews() {
        viewModel.countdown.observe(this, ForgetCodeTextObserver(this))
        // ForgetConfirmVisibilityObserver shows et_password, ForgetPwdVisibilityObserver et_confirmPwd
        viewModel.pwdVisibility.observe(this, ForgetConfirmVisibilityObserver(this))
        viewModel.confirmVisibility.observe(this, ForgetPwdVisibilityObserver(this))
    }

    /**
     * Trims the text, so " abc123 " and "abc123" count as the same password, and a field of only
     * spaces becomes an empty string.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    private fun toast(message: String?) = ToastUtils.showToast(this, message, handler)

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    @OnClickById(id = "ic_newpassword")
    fun onShowPassword() {
        // Flips 0 to 1, and any other value, null included, to 0.
        viewModel.pwdVisibility.value = if (viewModel.pwdVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "ic_againword")
    fun onShowConfirm() {
        viewModel.confirmVisibility.value = if (viewModel.confirmVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "tx_vecode_register")
    fun onCode() {
        viewModel.form.mobile = text(R.id.et_mobile)
        val missing = viewModel.missing(MobileProperty.INSTANCE to "请输入手机号")
        if (missing != null) return toast(missing)
        viewModel.requestCode { code, msg -> toast(if (code == 200) "验证码已发送" else msg) }
    }

    @OnClickById(id = "bn_sure")
    fun onSure() {
        val form = viewModel.form
        form.mobile = text(R.id.et_mobile)
        form.smsCode = text(R.id.et_code)
        form.password = text(R.id.et_password)
        form.confirmPwd = text(R.id.et_confirmPwd)
        // The mismatch test runs only when every field passed the missing check. For example,
        // "abc123" and "abc124" give 两次输入的密码不一致 and nothing is sent.
        val missing = viewModel.missing(MobileProperty.INSTANCE to "请输入手机号", SmsCodeProperty.INSTANCE to "请输入验证码",
            PasswordProperty.INSTANCE to "请输入新密码", ConfirmPwdProperty.INSTANCE to "请再次输入新密码")
            ?: if (form.password != form.confirmPwd) "两次输入的密码不一致" else null
        if (missing != null) return toast(missing)
        // The screen closes only on code 200. Any other code leaves it open and shows the reply's
        // message.
        viewModel.resetPassword { code, msg ->
            if (code == 200) {
                toast("密码重置成功，请重新登录")
                finish()
            } else {
                toast(msg)
            }
        }
    }
}
