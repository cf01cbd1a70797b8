package app.wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderN

/** State and calls of the wallet account: the payment service, and the card binding's result. */
class WalletAccountViewModel(application: Application) : AndroidViewModel(application) {

    /** Built on first use, like WalletViewModel's. */
    val walletRepository by lazy { PaymentService(getApplication()) }

    /** Result of binding a card (BindCardCoroutine). */
    val bindCard = CallbackHolderN(this)
}
