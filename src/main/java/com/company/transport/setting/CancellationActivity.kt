/*
 * Sends an account-cancellation request once the terms box is ticked. The agree LiveData holds the
 * tick: onChoose toggles it and its observer shows it. onSure checks it and then asks the view
 * model to cancel the account.
 */
package com.company.transport.setting

import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.setting.AccountViewModel
import app.setting.CancellationIconObserver
import app.setting.CancellationResultHandler
import app.ui.util.ToastUtils
import com.company.core.activity.BaseActivity
import com.company.transport.R

/** Request the cancellation of the account (settings' 注销账号), once its terms are ticked. */
class CancellationActivity : BaseActivity(R.layout.activity_cancellation) {
    lateinit var viewModel: AccountViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun initViews() {
        viewModel.agree.observe(this, CancellationIconObserver(this))
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    @OnClickById(id = "ic_choose")
    fun onChoose() {
        // Flips 0 to 1, and any other value, null included, to 0.
        viewModel.agree.value = if (viewModel.agree.value == 0) 1 else 0
    }

    /** 200 → "注销账号申请成功" and close (CancellationResultHandler), else the reply's message. */
    @OnClickById(id = "item_sure")
    fun onSure() {
        if (viewModel.agree.value == 0) return ToastUtils.showToast(this, "请先阅读并同意《账号注销须知》", handler)
        val result = CancellationResultHandler(this)
        viewModel.cancelAccount { code, msg ->
            if (code != 200) ToastUtils.showToast(this, msg, handler)
            // Called for every code, 200 or not, so the handler decides what follows after any
            // failure message is shown.
            result.invoke(code)
        }
    }
}
