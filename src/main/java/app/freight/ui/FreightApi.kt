package app.freight.ui

import android.app.Application
import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.loadSimpleData
import app.util.sendJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import java.util.function.Supplier

/** The capacity service: the signed-in user's headers and the capacity requests. */
class FreightApi(application: Application) {
    @JvmField
    val context: Context = application

    /** Passed to the request helpers as their context. */
    @JvmField
    val traceTagApp: Context = application

    /** The signed-in user, read from the running program's preferences at each request. */
    val preferences: SharedPreferencesUtils
        get() = SharedPreferencesUtils(app.util.appContext)

    /** The signed-in account (its token), as the follow list's unfollow reads it. */
    fun getAccount(): SharedPreferencesUtils = preferences

    /** The headers of the signed-in user, read when a request is made. */
    fun client(): Supplier<Map<String, String>> = Supplier { preferences.headers() }

    /** A capacity of the trade hall with one of its lines. */
    suspend fun fetchFreightMore(serialNumber: String, tlId: Long): SimpleData<JsonObject> =
        loadSimpleData("$BASE/hall/transportCapacity/$serialNumber/$tlId", preferences.headers(), context)

    /** The company's own capacities, paged, filtered by status and route. */
    suspend fun searchList(page: Int, pageSize: Int, status: String, loadAddress: String, unloadAddress: String): SimpleData<JsonObject> =
        sendJson("POST", "$BASE/transportCapacity/page", JsonObject().apply {
            addProperty("page", page)
            addProperty("pageSize", pageSize)
            addProperty("status", status)
            addProperty("loadAddress", loadAddress)
            addProperty("unloadAddress", unloadAddress)
        }, preferences.headers())

    suspend fun delete(serialNumber: String): SimpleData<JsonObject> =
        sendJson("DELETE", "$BASE/transportCapacity/$serialNumber", null, preferences.headers())

    suspend fun unsubscribe(serialNumber: String): SimpleData<JsonObject> =
        sendJson("POST", "$BASE/transportCapacity/unsubscribe/$serialNumber", JsonObject(), preferences.headers())

    suspend fun issue(serialNumber: String): SimpleData<JsonObject> =
        sendJson("PUT", "$BASE/transportCapacity/issue/$serialNumber", JsonObject(), preferences.headers())

    /** The invitations a capacity received, paged. */
    suspend fun searchInvitations(serialNumber: String, page: Int, pageSize: Int): SimpleData<JsonObject> =
        loadSimpleData("$BASE/contracts/invitations?serialNumber=$serialNumber&page=$page&pageSize=$pageSize", preferences.headers(), context)

    /** The company's own published cargo sources that can invite a capacity. */
    suspend fun searchInviteProducts(serialNumber: String): SimpleData<JsonObject> =
        loadSimpleData("$BASE/hall/invitation/products?serialNumber=$serialNumber", preferences.headers(), context)

    suspend fun follow(serialNumber: String, tlId: Long, follow: Boolean): SimpleData<JsonObject> =
        sendJson("POST", "$BASE/contracts/thumbs", JsonObject().apply {
            add("snInfo", com.google.gson.JsonArray().apply {
                add(JsonObject().apply { addProperty("serialNumber", serialNumber); addProperty("tid", tlId) })
            })
            addProperty("event", if (follow) 1 else 2)
            addProperty("select", follow)
        }, preferences.headers())

    companion object {
        const val BASE = "https://api.example/transport/compApp/v1"
    }
}
