/*
 * Suspending fetch of share information as a raw JSON object, authorised with the token from the
 * work view model's lazily created repository.
 */
package app.home

import app.util.getJsonData
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

class ShareInfoFetch(
    private val viewModel: WorkViewModel
) {
    suspend operator fun invoke() : SimpleData<JsonObject> {
        val homeWan = viewModel.homeWanRepositoryDelegate.value
        return getJsonData("https://api.transport.example/datacenter/business/compApp/v1/dictionary/item/shareInfo",
            homeWan.preferences.token,
            homeWan.context)
    }
}
