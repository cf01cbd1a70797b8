/*
 * Posts a bind-card request for one card id, using the token from the wallet repository's user
 * info and that repository's context.
 */
package app.wallet

import app.util.postWithToken
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

class BindCardCoroutine(
    private val repository: WalletAccountViewModel,
    private val id: Int
) {

    /**
     * Each call fetches user info again before it posts, so the token is read fresh every time.
     */
    suspend operator fun invoke(): SimpleData<JsonObject> {
        val walletRepository = repository.walletRepository
        val userInfo = walletRepository.userInfo()
        return postWithToken(
            "https://api.example/payment/compApp/v1/payBankCard/bindCard?id=$id",
            userInfo.token,
            walletRepository.context
        )
    }
}
