/*
 * Confirms the binding of one wallet card, whose id comes from the intent. The confirm tap runs
 * BindCardCoroutine through launchRequest, with the result going into viewModel.bindCard. The
 * success handler registered on bindCard in initViewModel then shows the success toast and closes
 * the screen.
 */
package com.company.transport.wallet

import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.util.launchRequest
import app.util.setSuccessData
import app.wallet.BindCardCoroutine
import app.wallet.WalletAccountViewModel
import com.company.core.activity.BaseActivity
import com.company.transport.R

/** Binds a card of the wallet that is still pending (extra id, the card's id). */
class WalletBindActivity : BaseActivity(R.layout.activity_wallet_bind) {

    lateinit var viewModel: WalletAccountViewModel

    var id = 0

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(WalletAccountViewModel::class.java)
        viewModel.bindCard.setSuccessData {
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun initViews() {
        // A missing extra leaves 0, and that 0 is still sent with the request.
        id = intent.getIntExtra("id", 0)
        findViewById<TextView>(R.id.tx_content).text = "确认绑定该银行卡用于企业钱包提现"
    }

    @OnClickById(id = "bn_confirm")
    fun onConfirm() {
        viewModel.launchRequest({ BindCardCoroutine(viewModel, id)() }, viewModel.bindCard, viewModel.getApplication())
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }
}
