package app.publish

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.getJsonData
import app.util.postRequest
import app.util.tokenHeader
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** HTTP calls on one cargo contract: its detail for dismantling and the figures of a dismantled part. */
class SourceRepository(val context: Context) {

    private val preferences by lazy { SharedPreferencesUtils(context) }

    // Source manage: the list, the row actions' account and headers.
    /** The signed-in account whose token the row actions send. */
    fun getAccount(): SharedPreferencesUtils = preferences

    fun getUserInfo(): SharedPreferencesUtils = preferences

    /** Gives the request helpers the signed-in user's headers, read at each request. */
    inner class HttpManager {
        fun client(): Map<String, String> = preferences.headers()
    }

    val httpManager = HttpManager()

    /** The context the request helpers take. */
    val type: Context get() = context

    /** Page [page] of the company's own cargo contracts in [status] ("" or "0" is any), filtered by route names ("" is any). */
    suspend fun search(page: Int, pageSize: Int, status: String, loadAddressName: String, unloadAddressName: String): SimpleData<JsonObject> =
        getJsonData(
            "https://api.example/product/compApp/v1/contracts/manage?page=$page&pageSize=$pageSize&status=${encode(status)}" +
                "&loadAddressName=${encode(loadAddressName)}&unloadAddressName=${encode(unloadAddressName)}",
            preferences.token, context
        )

    /** Gives the held contract [serialNumber] back (退订). */
    suspend fun unsubscribe(serialNumber: String): SimpleData<JsonObject> =
        postRequest(
            "https://api.freight.example/product/compApp/v1/contracts/inventory/unsubscribe/$serialNumber",
            JsonObject(), preferences.token, context
        )

    /** Gives the dealt contract [serialNumber] of a manage row back (退订): a held contract is dropped, an own source is on offer again. */
    suspend fun unsubscribeContract(serialNumber: String): SimpleData<JsonObject> =
        postRequest("https://api.example/product/compApp/v1/contracts/unsubscribe/$serialNumber", JsonObject(), preferences.token, context)

    /** Declares the signed contract [serialNumber] broken (违约). */
    suspend fun breach(serialNumber: String): SimpleData<JsonObject> =
        postRequest("https://api.example/product/compApp/v1/contracts/breach/$serialNumber", JsonObject(), preferences.token, context)

    /** Invites the capacities of [param] ({serialNumber, transports:[{serialNumber, tid}]}) to carry a contract. */
    suspend fun invite(param: JsonObject): SimpleData<JsonObject> =
        postRequest("https://api.example/product/compApp/v1/contracts/capacity/invitation/launch", param, preferences.token, context)

    /** Publishes the cargo source [contract] (the three steps' contract) for the user's company. */
    suspend fun publish(contract: JsonObject): SimpleData<com.google.gson.JsonArray> =
        postRequest(
            "https://backend.example/product/compApp/v1/contract?operationType=1&companyId=${preferences.companyId}",
            com.google.gson.JsonArray().apply { add(contract) }, tokenHeader(preferences.token), com.google.gson.JsonArray::class.java, context
        )

    /** Keeps [contract] as the user's publishing draft, saved at [step]. */
    suspend fun saveDraft(step: Int, contract: JsonObject): SimpleData<JsonObject> =
        postRequest(
            "https://backend.example/product/compApp/v1/saveTemporaryProduct?step=$step",
            com.google.gson.JsonArray().apply { add(contract) }, preferences.token, context
        )

    private fun encode(value: String) = java.net.URLEncoder.encode(value, "UTF-8")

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
    ): SimpleData<JsonObject> = postRequest(
        "https://api.freight.example/product/compApp/v1/contracts/dismantle/cost",
        costBody(type, "serialNumber", id, trainNums, bespokePercent, breakPercent, issueWay, unit, bespokePrice, breakCash, bespokeType, breakType),
        preferences.token, context
    )

    /** The body of the two cost requests: the quantity goes under [numKey]. */
    private fun costBody(
        linePrice: String, numKey: String, num: String, trainNumber: String, bespokePercent: String, breakPercent: String,
        issueWay: Int, unit: Int, bespokeCash: String, breakCash: String, bespokeType: String, breakType: String
    ): JsonObject {
        val param = JsonObject()
        param.addProperty("linePrice", linePrice)
        param.addProperty(numKey, num)
        param.addProperty("trainNumber", trainNumber)
        param.addProperty("bespokePercent", bespokePercent)
        param.addProperty("breakPercent", breakPercent)
        param.addProperty("issueWay", issueWay)
        param.addProperty("unit", unit)
        param.addProperty("bespokeCash", bespokeCash)
        param.addProperty("breakCash", breakCash)
        param.addProperty("bespokeType", bespokeType)
        param.addProperty("breakType", breakType)
        return param
    }

    // Publish form: headers, the account, a contract to edit or copy, and the price figures
    fun headers(): FreightHeaders = FreightHeaders(preferences.headers())

    fun userInfo(): SharedPreferencesUtils = preferences

    /** The contract [serialNumber] (psn [psn], "" for none) to edit or copy: {serialNumber, psn, contractInfoVo:[…]}. */
    suspend fun loadDetail(serialNumber: String, psn: String): SimpleData<JsonObject> =
        getJsonData("https://backend.example/product/compApp/v1/contract/info/$serialNumber?psn=$psn", preferences.token, context)

    /** Expected cost, bespoke and break cash and percents of [num] of the cargo in [trainNumber] trips at [linePrice]. */
    suspend fun dataResult(
        linePrice: String, num: String, trainNumber: String, bespokePercent: String, breakPercent: String,
        issueWay: Int, unit: Int, bespokeCash: String, breakCash: String, bespokeType: String, breakType: String
    ): SimpleData<JsonObject> = postRequest("https://backend.example/product/compApp/v1/contract/price",
        costBody(linePrice, "num", num, trainNumber, bespokePercent, breakPercent, issueWay, unit, bespokeCash, breakCash, bespokeType, breakType),
        preferences.token, context)

    /** Page [page] of the company's own published sources, newest first ({records}), to copy one. */
    suspend fun history(page: Int, pageSize: Int): SimpleData<JsonObject> =
        getJsonData("https://backend.example/product/compApp/v1/contracts/history?page=$page&pageSize=$pageSize", preferences.token, context)
}
