package transport.product

import android.app.Application
import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.httpRequest
import app.util.toSimpleData
import com.company.core.base.ArrayData
import com.company.core.base.SimpleData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** The cargo-source (货源) service of the signed-in user: the trade hall's search and a source's detail. */
class ProductService(application: Application) {
    @JvmField
    val context: Context = application

    /** Passed to the request helpers as their context. */
    @JvmField
    val appKey: Context = application

    private val account = SharedPreferencesUtils(application)

    /** The signed-in account (its token). */
    fun getAccount(): SharedPreferencesUtils = account

    /** Builds the headers of a request from the account as it is when the request is made. */
    fun headerProvider(): HeaderProvider = HeaderProvider(account)

    class HeaderProvider(private val account: SharedPreferencesUtils) {
        fun build(): Map<String, String> = account.headers()
    }

    /**
     * One cargo source with its contract, by its product number [query] (TP_PRODUCT…); [filter]
     * is the number of a group's child contract (TP_CONTINUE…), or "".
     */
    suspend fun getProductList(query: String, filter: String): SimpleData<JsonObject> =
        toSimpleData(httpRequest("GET", "$GATEWAY/product/compApp/v1/hall/contract?serialNumber=$query&psn=$filter", null,
            headerProvider().build()), JsonObject::class.java)

    /** Follows (event 1) or unfollows (event 2) the cargo source [serialNumber]. */
    suspend fun thumbs(serialNumber: String, follow: Boolean): SimpleData<JsonObject> {
        val body = JsonObject().apply {
            add("serialNumbers", JsonArray().apply { add(serialNumber) })
            addProperty("event", if (follow) 1 else 2)
            addProperty("select", follow)
        }
        return toSimpleData(httpRequest("POST", "$BACKEND/product/compApp/v1/contracts/thumbs", body, headerProvider().build()),
            JsonObject::class.java)
    }

    /** The product names (货品名称) that match [keyword]. */
    suspend fun getProductNames(keyword: String): SimpleData<JsonArray> =
        toSimpleData(httpRequest("GET", "$GATEWAY/datacenter/productNames?keyword=$keyword", null, headerProvider().build()),
            JsonArray::class.java)

    /** One page of the trade hall's cargo sources on the route [loadAddress] → [unloadAddress] (region codes). */
    suspend fun <T> searchHall(path: String, page: Int, pageSize: Int, loadAddress: String, unloadAddress: String,
                               itemClass: Class<T>): ArrayData<List<T>> {
        val body = JsonObject().apply {
            addProperty("loadAddress", loadAddress)
            addProperty("unloadAddress", unloadAddress)
        }
        val success = httpRequest("POST", "$GATEWAY/$path?page=$page&pageSize=$pageSize", body, headerProvider().build())
        val listType = TypeToken.getParameterized(List::class.java, itemClass).type
        return Gson().fromJson(success, TypeToken.getParameterized(ArrayData::class.java, listType).type)
    }

    companion object {
        const val GATEWAY = "https://gateway.example"
        const val BACKEND = "https://backend.example"
    }
}
