package app.dismantle

import android.app.Application
import app.ui.util.SharedPreferencesUtils
import app.util.getArrayData
import app.util.getJsonData
import app.util.postRequest
import com.company.core.base.ArrayData
import com.company.core.base.SimpleData
import com.company.transport.entity.Inventory
import com.google.gson.JsonObject

/** HTTP calls of the dismantle screens: the inventory list and the company's drivers and fleets. */
class DismantleRepository(val context: Application) {

    private val preferences by lazy { SharedPreferencesUtils(context) }

    /** Contracts the company holds that can be dismantled, paged. */
    suspend fun getInventoryList(page: Int, pageSize: Int): ArrayData<List<Inventory>> =
        getArrayData(
            "https://api.freight.example/product/compApp/v1/contracts/inventory?page=$page&pageSize=$pageSize",
            preferences.token, Inventory::class.java, context
        )

    /** Drivers (teamId 0) or the fleets of the company, paged, to assign a dismantled order to. */
    suspend fun getDriverList(teamId: Long, page: Int, pageSize: Int): SimpleData<JsonObject> =
        getJsonData(
            "https://api.freight.example/product/compApp/v1/contracts/assignees?teamId=$teamId&page=$page&pageSize=$pageSize",
            preferences.token, context
        )

    /** Dismantles [data] ({serialNumber, psn, contractInfoVo:[…]}) into a published sub-contract, or keeps it unpublished when [save]. */
    suspend fun submit(data: JsonObject, save: Boolean): SimpleData<JsonObject> =
        postRequest(
            "https://api.freight.example/product/compApp/v1/contracts/dismantle" + (if (save) "/save" else ""),
            data, preferences.token, context
        )
}
