package app.wallet

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.network.CallbackHolder
import app.network.CallbackHolderN
import app.util.launchRequest
import app.util.postJsonData
import com.company.core.component.FormItem
import com.google.gson.JsonObject

/** State and calls of the wallet account: the payment service, the application form and its requests. */
class WalletAccountViewModel(application: Application) : AndroidViewModel(application) {

    /** Built on first use, like WalletViewModel's. */
    val walletRepository by lazy { PaymentService(getApplication()) }

    /** Result of binding a card (BindCardCoroutine). */
    val bindCard = CallbackHolderN(this)

    /** The application form, sent as it is by companyApply. */
    @JvmField
    val walletInfo = MutableLiveData<JsonObject>()

    /** The company's data (queryCompanyInfo) and the last application with its open status (queryOpenBank). */
    @JvmField
    val companyCallback = CallbackHolderN(this)

    @JvmField
    val bankCallback = CallbackHolderN(this)

    /** The page of the flow: 1 the form, 2 submitted. */
    @JvmField
    val step = MutableLiveData<Int>()

    @JvmField
    val pageState = MutableLiveData<Int>()

    @JvmField
    val statusData = MutableLiveData<String>()

    /** 1: the company has separate certificates (bsCardType 1), which the form then asks for. */
    @JvmField
    val accountType = MutableLiveData<Int>()

    /** The submission (companyApply): its callback gets every reply's code and message. */
    @JvmField
    val accountRequest = AccountRequest(this)

    /** The open status read again after a submission. */
    @JvmField
    val walletRequest = CallbackHolderN(this)

    /** Writes [value] under [key] into the form and, when given, shows it in [view]. */
    fun setFormValue(view: View?, key: String, value: String) {
        val info = walletInfo.value ?: JsonObject()
        info.addProperty(key, value)
        walletInfo.value = info
        if (key == "bsCardType") accountType.value = value.toIntOrNull()
        (view as? FormItem)?.setContent(value)
    }

    /** Banks, or branches of a bank, found by DialogSearchBank. */
    @JvmField
    val bankList = CallbackHolder(this)

    /** Banks whose name holds [keyword]; with a [bankCode], that bank's branches. */
    fun searchBank(bankCode: String?, keyword: String) {
        launchRequest({
            val params = JsonObject()
            params.addProperty("keyword", keyword)
            if (bankCode == null) {
                postJsonData("https://api.example/payment/compApp/v1/payBankCard/bankList", params, walletRepository.getAuth().token, walletRepository.context)
            } else {
                params.addProperty("bankCode", bankCode)
                postJsonData("https://api.example/payment/compApp/v1/payBankCard/bankBranchList", params, walletRepository.getAuth().token, walletRepository.context)
            }
        }, bankList, getApplication())
    }

    class AccountRequest(viewModel: AndroidViewModel) {
        @JvmField
        val holder = CallbackHolderN(viewModel)

        fun setCallback(callback: (Int, String) -> Unit) {
            holder.callback = callback
        }
    }
}
