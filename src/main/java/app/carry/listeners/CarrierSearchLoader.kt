/*
 * Requests one page of carriers matching a search text, using the token and context taken from the
 * view model's repository.
 */
package app.carry.listeners

import app.util.searchCarriers
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Loads one page of carriers matching the search text. */
class CarrierSearchLoader(
    private val vm: CarryViewModel,
    private val curr: Int,
    private val size: Int,
    private val query: String
) {

    suspend fun load(): SimpleData<JsonArray> {
        // Page number and page size go into the URL query string, while the search text travels in
        // the JSON body as querySearch.
        return searchCarriers("https://api.transport.example/product/compApp/v1/contracts/product/carriers?page=$curr&pageSize=$size",
            JsonObject().apply { addProperty("querySearch", query) }, vm.repository.config().token(), vm.repository.context)
    }
}
