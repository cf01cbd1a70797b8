/*
 * Sends the company data held in the view model's walletInfo as the JSON body of a company-apply
 * request, with the token from the wallet repository's user info.
 */
package app.wallet

import app.util.postJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/**
 * Because it implements a suspend function type, an instance can be passed wherever a no-argument
 * suspend lambda is expected.
 */
class CompanyApplyCoroutine(private val repository: WalletAccountViewModel) : suspend () -> SimpleData<JsonObject> {

    override suspend operator fun invoke(): SimpleData<JsonObject> {
        val walletRepository = repository.walletRepository
        // Throws NullPointerException if walletInfo holds no value; populate it before invoking.
        val companyInfo = repository.walletInfo.value!!
        val userInfo = walletRepository.userInfo()
        return postJson(
            "https://api.example/payment/compApp/v1/virtualBank/companyApply",
            companyInfo,
            userInfo.token,
            walletRepository.context
        )
    }
}
