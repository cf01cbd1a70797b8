/*
 * Requests company info with an empty JSON object as the body, using the wallet repository's
 * user-info token and its context.
 */
package app.wallet

import app.util.postJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/**
 * Because it implements a suspend function type, an instance can stand in for a no-argument
 * suspend lambda.
 */
class QueryCompanyInfoCoroutine(
    private val repository: WalletAccountViewModel
) : suspend () -> SimpleData<JsonObject> {

    override suspend operator fun invoke(): SimpleData<JsonObject> {
        val walletRepository = repository.walletRepository
        val userInfo = walletRepository.userInfo()
        return postJson(
            "https://api.example/payment/compApp/v1/virtualBank/queryCompanyInfo",
            JsonObject(),
            userInfo.token,
            walletRepository.context
        )
    }
}
