/*
 * Runs the wallet's network requests and publishes each outcome to a result holder that the
 * screens observe. Each request method passes launchRequest a block that performs the call,
 * together with the holder that receives the result. getOpenStatus and getBankCards return the
 * same holders that queryOpenBank and bankCardList fill. Each block reads the token from
 * walletRepository.getAuth() when it runs.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolder
import app.network.CallbackHolderN
import com.company.core.base.Commit
import app.util.postWithToken
import app.util.isValid
import app.util.launchRequest
import app.util.postJsonData
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class WalletViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Built on first access and then reused by every request in this class.
     */
    val walletRepository by lazy { PaymentService(getApplication()) }


    val amount = CallbackHolderN(this)
    val amountList = CallbackHolder(this)
    val commit = Commit(this)
    val list = CallbackHolder(this)
    val openBank = CallbackHolderN(this)
    val unSettlementList = CallbackHolder(this)
    val virtualBank = CallbackHolderN(this)


    fun queryOpenBank() {
        launchRequest(this@WalletViewModel, {
            walletRepository.queryOpenBank()
        }, openBank, getApplication())
    }

    fun virtualBank() {
        launchRequest(this@WalletViewModel, {
            postWithToken(
                "https://api.example/payment/compApp/v1/virtualBank/getDetail",
                walletRepository.getAuth().token,
                walletRepository.context
            )
        }, virtualBank, getApplication())
    }


    /**
     * With the default empty status, no status property is added, so params stays empty. For
     * example, bankCardList("1") sends {"status":"1"}.
     */
    fun bankCardList(status: String = "") {

        // The result goes to amountList, not to list.
        launchRequest(this@WalletViewModel, {
            val params = JsonObject()
            if (status.isNotEmpty()) {
                params.addProperty("status", status)
            }
            postJsonData(
                "https://api.example/payment/compApp/v1/payBankCard/bankCardList",
                // Fall back to a placeholder body when the params are not usable
                if (params.isValid()) params else JsonParser.parseString("{\"a\":1}").asJsonObject,
                walletRepository.getAuth().token, walletRepository.context
            )
        }, amountList, getApplication())
    }


    // Wallet home and withdrawal: the names the screens call these by.
    fun getOpenStatus() = openBank

    /**
     * Returns the holder that bankCardList fills, so observers see the results of loadBankCards.
     */
    fun getBankCards() = amountList

    fun loadBankCards(status: String) = bankCardList(status)

    /** The wallet's amounts, delivered to amount. */
    fun amountTotal() {
        // The AmountTotalCoroutine instance is called like a function inside the request block.
        launchRequest(this@WalletViewModel, { AmountTotalCoroutine(this@WalletViewModel)() }, amount, getApplication())
    }

    /** Withdraws [amount] to the bound card [cardId]; the result reaches commit. */
    fun withdraw(cardId: String, amount: String) {
        // Inside this method, amount refers to the String parameter, which shadows the amount
        // holder property.
        launchRequest({
            val params = JsonObject()
            params.addProperty("cardId", cardId)
            params.addProperty("amount", amount)
            app.util.postJson("https://api.example/payment/compApp/v1/virtualBank/withdraw", params, walletRepository.getAuth().token, walletRepository.context)
        }, commit, getApplication())
    }
}
