/*
 * Sets a first login password, proven by a code sent to the signed-in user's phone. Eye-icon taps
 * flip 0/1 values in SetPasswordModel, and the countdown and visibility observers bound in
 * initViews redraw the screen from them. Both the code request and the submit go through the
 * model. The submit copies the fields into the model's form object and, on a 200 reply, records in
 * SharedPreferencesUtils that a password now exists before closing.
 */
package com.company.transport.setting

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.setting.SetPasswordAgainObserver
import app.setting.SetPasswordCodeObserver
import app.setting.SetPasswordModel
import app.setting.SetPasswordNewObserver
import app.setting.SetPasswordPostHandler
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import com.company.core.activity.BaseActivity
import com.company.transport.R

/** Set the login password (settings, while none is set): a code to the user's phone, the password twice. */
class SetPasswordActivity : BaseActivity(R.layout.activity_set_password) {
    lateinit var setPasModel: SetPasswordModel

    override fun initViewModel() {
        setPasModel = ViewModelProvider(this).get(SetPasswordModel::class.java)
    }

    override fun initViews() {
        setPasModel.countdown.observe(this, SetPasswordCodeObserver(this))
        setPasModel.newVisibility.observe(this, SetPasswordNewObserver(this))
        setPasModel.againVisibility.observe(this, SetPasswordAgainObserver(this))
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    private fun toast(message: String?) = ToastUtils.showToast(this, message, handler)

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    @OnClickById(id = "ic_newpassword")
    fun onShowNew() {
        setPasModel.newVisibility.value = if (setPasModel.newVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "ic_againword")
    fun onShowAgain() {
        setPasModel.againVisibility.value = if (setPasModel.againVisibility.value == 0) 1 else 0
    }

    /** The code goes to the signed-in user's phone; a 200 starts the countdown (SetPasswordPostHandler). */
    @OnClickById(id = "tx_getcode")
    fun onGetCode() {
        val started = SetPasswordPostHandler(this)
        // The first callback goes to SetPasswordPostHandler, which starts the countdown. The
        // second only toasts: a fixed notice on 200 and the server's message otherwise.
        setPasModel.sendCode({ started.invoke(it) }) { code, msg -> toast(if (code == 200) "验证码已发送" else msg) }
    }

    @OnClickById(id = "bn_sure")
    fun onSure() {
        // Assumes the model's form already holds a value, since !! throws otherwise. The fields
        // are written into it before validation, so it keeps what was typed even when a check
        // fails.
        val form = setPasModel.form.value!!
        form.code = text(R.id.et_code)
        form.password = text(R.id.et_newpassword)
        form.againword = text(R.id.et_againpassword)
        val missing = when {
            form.code.isEmpty() -> "请输入验证码"
            form.password.isEmpty() -> "请输入新密码"
            form.againword.isEmpty() -> "请再次输入新密码"
            form.password != form.againword -> "两次输入的密码不一致"
            else -> null
        }
        if (missing != null) return toast(missing)
        setPasModel.sure { code, msg ->
            if (code == 200) {
                SharedPreferencesUtils(this).setPassword(true)
                toast("密码设置成功")
                finish()
            } else {
                toast(msg)
            }
        }
    }
}
