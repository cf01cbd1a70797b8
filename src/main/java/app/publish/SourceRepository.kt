package app.publish

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.getJsonData
import app.util.postRequest
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** HTTP calls on one cargo contract: its detail for dismantling and the figures of a dismantled part. */
class SourceRepository(val context: Context) {

    private val preferences by lazy { SharedPreferencesUtils(context) }

    /** The contract [serialNumber] of the parent [psn] with its lines, products, issue and break info. */
    suspend fun fetchDetail(serialNumber: String, psn: String): SimpleData<JsonObject> =
        getJsonData(
            "https://api.freight.example/product/compApp/v1/contracts/dismantle/$serialNumber?psn=$psn",
            preferences.token, context
        )

    /** Expected cost, bespoke and break cash and percents of [trainNums] trips of contract [id]. */
    suspend fun submitProducts(
        type: String, id: String, trainNums: String, bespokePercent: String, breakPercent: String,
        issueWay: Int, unit: Int, bespokePrice: String, breakCash: String, bespokeType: String, breakType: String
    ): SimpleData<JsonObject> {
        val param = JsonObject()
        param.addProperty("linePrice", type)
        param.addProperty("serialNumber", id)
        param.addProperty("trainNumber", trainNums)
        param.addProperty("bespokePercent", bespokePercent)
        param.addProperty("breakPercent", breakPercent)
        param.addProperty("issueWay", issueWay)
        param.addProperty("unit", unit)
        param.addProperty("bespokeCash", bespokePrice)
        param.addProperty("breakCash", breakCash)
        param.addProperty("bespokeType", bespokeType)
        param.addProperty("breakType", breakType)
        return postRequest(
            "https://api.freight.example/product/compApp/v1/contracts/dismantle/cost",
            param, preferences.token, context
        )
    }
}
