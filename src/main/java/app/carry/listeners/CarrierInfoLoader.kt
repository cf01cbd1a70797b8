package app.carry.listeners

import app.util.fetchJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** Loads the details of one carrier by its serial number. */
class CarrierInfoLoader(
    private val vm: CarryViewModel,
    private val id: String
) {
    /**
     * id is inserted into the URL path as given, and anything fetchJson throws reaches the caller.
     */
    suspend fun load(): SimpleData<JsonObject> {
        return fetchJson("https://api.transport.example/product/compApp/v1/contracts/product/carrier/$id", vm.repository.config().token(), vm.repository.context)
    }
}
