/*
 * Builds a joinDelegation POST for one product serial number, start and end times and a train
 * number, and sends it when invoked as a suspend function. The postJson result is returned
 * unchanged to the caller.
 */
package transport.product

import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import app.util.postJson

class JoinDelegationRequest(
    private val viewModel: SourceConfirmViewModel,
    private val trainNumber: Int,
    private val serialNumber: String,
    private val startTime: String,
    private val endTime: String
) : suspend () -> SimpleData<JsonObject> {
    override suspend operator fun invoke(): SimpleData<JsonObject> {
        // The service is read from the view model's state on each invoke, so headers and app key
        // come from the current value rather than the one at construction.
        val service = viewModel.serviceState.value
        val url = "https://gateway.example/" + "product/compApp/v1/contracts/joinDelegation"
        val payload = JsonObject().apply {
            addProperty("productSerialNumber", serialNumber)
            addProperty("startTime", startTime)
            addProperty("endTime", endTime)
            addProperty("trainNumber", trainNumber)
        }

        return postJson(
            url = url,
            payload = payload,
            headers = service.headerProvider().build(),
            appKey = service.appKey
        )
    }
}
