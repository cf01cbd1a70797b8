/*
 * Hands the open-bank query straight to the view model's wallet repository and returns its result
 * unchanged.
 */
package app.wallet

import com.company.core.base.SimpleData
import com.google.gson.JsonObject

class QueryOpenBankCoroutine(
    private val repository: WalletAccountViewModel
) : suspend () -> SimpleData<JsonObject> {

    override suspend operator fun invoke(): SimpleData<JsonObject> {
        val walletRepository = repository.walletRepository
        return walletRepository.queryOpenBank()
    }
}
