/*
 * Screen for withdrawing wallet money to a bank card. It shows the available and unavailable
 * amounts passed in the intent and asks for the card list again on each resume. Each card-list
 * result rebuilds the picker dialog and shows one card. Picking a card updates cardId and the card
 * header, and submit checks the amount before it calls the view model. A successful commit opens
 * the success screen and closes this one.
 */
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
import app.wallet.WalletViewModel
import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import app.binding.OnClickById
import app.util.setSuccessData
import java.math.BigDecimal

class WalletWithdrawalActivity : BaseActivity(com.company.transport.R.layout.activity_wallet_withdrawal) {

    var availableAmount = "0"

    /** The id of the card to withdraw to. */
    var cardId = ""

    lateinit var viewModel: WalletViewModel

    /**
     * The amountList observer dereferences this, so it has to be assigned before any list result
     * arrives.
     */
    lateinit var dialogBack: DialogBank

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)

        // Each result replaces the rows with one row per card; the current card stays the
        // displayed selection, otherwise the first card does.
        viewModel.amountList.setSuccess {
            // An empty result leaves the old rows and the shown card as they were.
            if (it.size() > 0) {
                dialogBack.apply {
                    container.removeAllViews()
                    it.forEach {
                        val item = BankSelectItem(
                            context,
                            it.asJsonObject
                        )
                        // Inside apply, this is the dialog, so each row gets the same dialog.
                        item.setCallback(ClearSelectionAction(this))
                        container.addView(item)
                    }
                }

                // On the first load cardId is empty, so unless a card has an empty id the first
                // card is shown.
                initBank((it.firstOrNull { card -> card.asJsonObject.requireKey("id") == cardId } ?: it[0]).asJsonObject)
            }
        }
    }

    override fun initViews() {

        // If the extra is missing, toString() yields the text "null". onSubmit parses that as
        // zero, so no amount passes the check.
        availableAmount =
            intent.getStringExtra("availableWithDrawlAmount")
                .toString()

        findViewById<TextView>(com.company.transport.R.id.availableWithDrawlAmount).text =
            "可提现金额：￥${availableAmount}元"

        findViewById<TextView>(com.company.transport.R.id.unAvailableWithDrawlAmount).text =
            "不可提现金额：￥${getIntent().getStringExtra("unAvailableWithDrawlAmount")}元"

        dialogBack = DialogBank(this).also {
            it.titleTx.text = "选择提现银行卡"
        }

        dialogBack
        // This must run after dialogBack is assigned because it registers the dialog's selection
        // callback.
        initWithdraw()

        //铺满屏幕、靠顶部显示的提现弹窗
        val dialog = Dialog(this, com.company.transport.R.style.ConfirmDialog)
        val view = LayoutInflater.from(this).inflate(com.company.transport.R.layout.dialog_withdrawal, null)
        dialog.setContentView(view)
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
        // This runs on every resume, not once, so the list is requested again whenever the screen
        // comes back to the front.
        viewModel.bankCardList("succeeded")
    }

    private fun initBank(it: JsonObject) {

        //获取绑卡id
        cardId = it.requireKey("id")
        //银行卡名称
        val name = it.getString("name")
        findViewById<TextView>(com.company.transport.R.id.tx_name)
            .text = name
        //银行卡尾号
        val acctNo = it.getString("acctNo")
        // Only the last four digits are shown. Example: "6222021234567890" shows "(7890)".
        findViewById<TextView>(com.company.transport.R.id.acctNo).text =
            "(${acctNo.substring(acctNo.length - 4)})"
        //银行卡图标
        with(BankItem.bankNames) {

            // A bank name missing from the map falls back to the generic bank icon.
            val bankIcon = if (containsKey(name)) {
                this[name]
            } else {
                com.company.transport.R.drawable.bk_bank_none
            }

            bankIcon
        }.apply {
            // Inside apply, this is the chosen drawable id, not the activity.
            Glide.with(this@WalletWithdrawalActivity).load(this)
                .into(findViewById<ImageView>(com.company.transport.R.id.im_bank))
        }
    }

    // The card picker, the amount checks and the submit.
    private fun initWithdraw() {
        dialogBack.setCallback { initBank(it) }
        viewModel.commit.setSuccessData {
            startActivity(Intent(this, WalletSuccessActivity::class.java).putExtra("value", "withdrawal"))
            // finish removes this screen, so going back from the success screen skips it.
            finish()
        }
    }

    /** Opens the card picker. */
    @OnClickById(id = "ly_bank")
    fun onSelectBank() {
        dialogBack.show()
    }

    /** Checks the amount against what may be withdrawn, then submits it. */
    @OnClickById(id = "bn_submit")
    fun onSubmit() {
        val text = findViewById<EditText>(com.company.transport.R.id.et_amount).text.toString().trim()
        val amount = text.toBigDecimalOrNull()
        // The first failing check wins. Example: with an available amount of "100.00", input "abc"
        // or "0" asks for an amount and "100.5" exceeds the limit. With no card chosen, the card
        // message shows whatever the amount is.
        val message = when {
            cardId.isEmpty() -> "请选择提现银行卡"
            amount == null || amount <= BigDecimal.ZERO -> "请输入提现金额"
            amount > (availableAmount.toBigDecimalOrNull() ?: BigDecimal.ZERO) -> "提现金额不能大于可提现金额"
            else -> null
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }
        // The trimmed text is sent, not the parsed value. Input " 50 " is sent as "50".
        viewModel.withdraw(cardId, text)
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }
}
