/*
 * Posts an amount-total request, taking the token from the user info that the view model's wallet
 * repository returns and passing along that repository's context.
 */
package app.wallet

import app.util.postWithToken
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

class AmountTotalCoroutine(private val viewModel: WalletViewModel) {

    suspend operator fun invoke(): SimpleData<JsonObject> {
        val repository = viewModel.walletRepository
        val userInfo = repository.userInfo()
        return postWithToken(
            "https://api.example/payment/compApp/v1/virtualBank/amountTotal",
            userInfo.token,
            repository.context
        )
    }
}
