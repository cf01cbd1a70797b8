/*
 * Builds a receive POST that carries a product serial number and start and end times, and sends it
 * when invoked as a suspend function. Unlike the joinDelegation request, it sends no train number.
 */
package transport.product

import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import app.util.postJson

class ReceiveRequest(
    private val viewModel: SourceConfirmViewModel,
    private val serialNumber: String,
    private val startTime: String,
    private val endTime: String
) : suspend () -> SimpleData<JsonObject> {
    override suspend operator fun invoke(): SimpleData<JsonObject> {
        // Reading the service here picks up the current state value, so each call uses that
        // value's headers and app key.
        val service = viewModel.serviceState.value
        val url = "https://gateway.example/" + "product/compApp/v1/contracts/receive"
        val payload = JsonObject().apply {
            addProperty("productSerialNumber", serialNumber)
            addProperty("startTime", startTime)
            addProperty("endTime", endTime)
        }

        return postJson(
            url = url,
            payload = payload,
            headers = service.headerProvider().build(),
            appKey = service.appKey
        )
    }
}
