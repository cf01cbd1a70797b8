/*
 * Changes the login password of a signed-in user, entered in three text fields. Each eye-icon tap
 * flips a 0/1 value in AccountViewModel's LiveData, and the observers registered in initViews
 * apply that value to its field, so initViewModel must set viewModel before initViews runs. The
 * submit checks the fields on the device first. Only then does it pass the trimmed values to
 * viewModel.changePassword, whose code and message go to ChangePasswordResultHandler.
 */
package com.company.transport.setting

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.setting.AccountViewModel
import app.setting.ChangePasswordAgainObserver
import app.setting.ChangePasswordNewObserver
import app.setting.ChangePasswordOriginalObserver
import app.setting.ChangePasswordResultHandler
import app.ui.util.ToastUtils
import com.company.core.activity.BaseActivity
import com.company.transport.R

/** Change the login password (settings, once one is set): the original one, the new one twice. */
class ChangePasswordActivity : BaseActivity(R.layout.activity_change_password) {
    lateinit var viewModel: AccountViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun initViews() {
        viewModel.originalVisibility.observe(this, ChangePasswordOriginalObserver(this))
        viewModel.newVisibility.observe(this, ChangePasswordNewObserver(this))
        viewModel.againVisibility.observe(this, ChangePasswordAgainObserver(this))
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    @OnClickById(id = "ic_originalpwd")
    fun onShowOriginal() {
        // Any value but 0, including null before the first tap, becomes 0; only 0 becomes 1.
        viewModel.originalVisibility.value = if (viewModel.originalVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "ic_newword")
    fun onShowNew() {
        viewModel.newVisibility.value = if (viewModel.newVisibility.value == 0) 1 else 0
    }

    @OnClickById(id = "ic_againword")
    fun onShowAgain() {
        viewModel.againVisibility.value = if (viewModel.againVisibility.value == 0) 1 else 0
    }

    /** 200 → "密码修改成功" and close, else the reply's message (ChangePasswordResultHandler). */
    @OnClickById(id = "bn_sure")
    fun onSure() {
        val original = text(R.id.et_originalpwd)
        val password = text(R.id.et_newpassword)
        val again = text(R.id.et_againcode)
        // The checks run top to bottom and only the first failure is shown. Because text() trims,
        // a field of spaces counts as empty, and the match check runs only once all three fields
        // are filled.
        val missing = when {
            original.isEmpty() -> "请输入原密码"
            password.isEmpty() -> "请输入新密码"
            again.isEmpty() -> "请再次输入新密码"
            password != again -> "两次输入的密码不一致"
            else -> null
        }
        if (missing != null) return ToastUtils.showToast(this, missing, handler)
        val result = ChangePasswordResultHandler(this)
        viewModel.changePassword(original, password, again) { code, msg -> result.invoke(code, msg) }
    }
}
