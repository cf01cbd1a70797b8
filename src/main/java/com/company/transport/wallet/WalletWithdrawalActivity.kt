package com.company.transport.wallet

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.setSuccess
import com.bumptech.glide.Glide
import com.company.core.activity.BaseActivity
import com.company.core.util.getString
import com.company.core.util.requireKey
import app.transport.dialog.BankItem
import app.transport.dialog.BankSelectItem
import app.transport.dialog.ClearSelectionAction
import app.transport.dialog.DialogBank
import com.google.gson.JsonObject

/**
 * Inherited constructor takes the layout this screen inflates; every findViewById below resolves
 * against it.
 */
class WalletWithdrawalActivity : BaseActivity(com.company.transport.R.layout.activity_wallet_withdrawal) {

    var availableAmount = "0"

    lateinit var viewModel: WalletViewModel

    lateinit var dialogBack: DialogBank

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)

        // Each result appends one row per card, and the first card becomes the displayed
        // selection.
        viewModel.amountList.setSuccess {
            if (it.size() > 0) {
                dialogBack.apply {
                    it.forEach {
                        val item = BankSelectItem(
                            context,
                            it.asJsonObject
                        )
                        item.setCallback(ClearSelectionAction(this))
                        container.addView(item)
                    }
                }

                // The first card is shown by default until the user picks another.
                initBank(it[0].asJsonObject)
            }
        }
    }

    override fun initViews() {

        // A missing extra becomes the text "null", because null.toString() returns "null"; the
        // default "0" is always replaced here.
        availableAmount =
            intent.getStringExtra("availableWithDrawlAmount")
                .toString()

        findViewById<TextView>(com.company.transport.R.id.availableWithDrawlAmount).text =
            "可提现金额：￥${availableAmount}元"

        findViewById<TextView>(com.company.transport.R.id.unAvailableWithDrawlAmount).text =
            "不可提现金额：￥${getIntent().getStringExtra("unAvailableWithDrawlAmount")}元"

        // The amountList callback reads this lateinit field; results arrive only after onResume,
        // so assigning it here comes first.
        dialogBack = DialogBank(context = this).also {
            it.titleTx.text = "选择提现银行卡"
        }

        dialogBack

        //铺满屏幕、靠顶部显示的提现弹窗
        val dialog = Dialog(this, com.company.transport.R.style.ConfirmDialog)
        val view = LayoutInflater.from(this).inflate(com.company.transport.R.layout.dialog_withdrawal, null)
        dialog.setContentView(view)
        // The cast must follow setContentView: inflating with a null root leaves no layout params
        // until the view is attached to the dialog's content frame.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = resources.displayMetrics.widthPixels
        params.height = resources.displayMetrics.heightPixels
        params.topMargin = 0
        view.layoutParams = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.TOP)
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, not only when the screen is first created.
        viewModel.bankCardList("succeeded")
    }

    private fun initBank(it: JsonObject) {

        //获取绑卡id
        it.requireKey("id")
        //银行卡名称
        val name = it.getString("name")
        findViewById<TextView>(com.company.transport.R.id.tx_name)
            .text = name
        //银行卡尾号
        val acctNo = it.getString("acctNo")
        // Shows only the last four characters; an acctNo shorter than four characters makes
        // substring throw.
        findViewById<TextView>(com.company.transport.R.id.acctNo).text =
            "(${acctNo.substring(acctNo.length - 4)})"
        //银行卡图标
        with(BankItem.bankNames) {

            // Names missing from bankNames fall back to the generic bank icon.
            val bankIcon = if (containsKey(name)) {
                this[name]
            } else {
                com.company.transport.R.drawable.bk_bank_none
            }

            bankIcon
        }.apply {
            // Here this is the drawable resource id chosen above.
            Glide.with(this@WalletWithdrawalActivity).load(this)
                .into(findViewById<ImageView>(com.company.transport.R.id.im_bank))
        }
    }
}
