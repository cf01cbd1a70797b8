package app.transport.user

import android.content.Context
import androidx.lifecycle.LiveData
import app.ui.util.SharedPreferencesUtils
import app.util.appContext
import app.util.httpRequest
import app.util.toSimpleData
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.lang.reflect.Type

/** The company-member calls of the user screens, sent with the signed-in user's token. */
class UserService {
    private val base = "https://api.example/"

    /** The tag the invite request is logged under. */
    val traceTagApp = "user"

    fun requestConfig(): RequestConfig = RequestConfig(SharedPreferencesUtils(appContext).headers())

    fun headers(): RequestConfig = requestConfig()

    private suspend fun <T> call(method: String, path: String, body: Any?, type: Type): SimpleData<T> =
        toSimpleData(httpRequest(method, base + path, body, requestConfig().headers()), type)

    /** The duty dictionary: [{label, value}]. */
    suspend fun getDuties(): SimpleData<JsonArray> =
        call("GET", "company/compApp/v1/companyUser/duties", null, JsonArray::class.java)

    /** A registered person found by mobile, to be invited. */
    suspend fun getUser(mobile: String): SimpleData<UserInfo> =
        call("GET", "company/compApp/v1/companyUser/find/$mobile", null, UserInfo::class.java)

    /** One page of the company's members filtered by the search conditions. */
    suspend fun search(page: Int, pageSize: Int, find: LiveData<FindModel>): SimpleData<JsonArray> {
        val body = JsonObject()
        body.addProperty("page", page)
        body.addProperty("pageSize", pageSize)
        body.addProperty("keyword", find.value?.keyword ?: "")
        body.addProperty("role", find.value?.role ?: "")
        body.addProperty("relation", find.value?.relation ?: 0)
        return call("POST", "company/compApp/v1/companyUser/page", body, JsonArray::class.java)
    }

    /** A member's profile with the cars bound to them (entity.UserInfo). */
    suspend fun getUserInfo(userId: Long): SimpleData<JsonObject> =
        call("GET", "company/compApp/v1/companyUser/info/$userId", null, JsonObject::class.java)

    /** A member's relation and duty ids: {relation, roleVos}. */
    suspend fun getRelationShip(userId: Long, context: Context): SimpleData<JsonObject> =
        call("GET", "company/compApp/v1/companyUser/relation/$userId", null, JsonObject::class.java)

    suspend fun saveRelationShip(userId: Long, carId: Long?, relationType: Int, ids: List<Int>, context: Context): SimpleData<JsonObject> {
        val body = JsonObject()
        // the member record's id (extra "id") and the person's user id (extra "userId")
        body.addProperty("companyUserId", userId)
        body.addProperty("userId", carId)
        body.addProperty("relation", relationType)
        body.add("duties", JsonArray().apply { ids.forEach { add(it) } })
        return call("POST", "company/compApp/v1/companyUser/relation/save", body, JsonObject::class.java)
    }

    suspend fun removeUser(userId: Long, context: Context): SimpleData<JsonObject> =
        call("DELETE", "company/compApp/v1/companyUser/remove/$userId", null, JsonObject::class.java)

    suspend fun setDefaultCar(userId: Long, carId: Long, context: Context): SimpleData<JsonObject> =
        call("POST", "transportation/compApp/v1/user/default", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("transportId", carId)
        }, JsonObject::class.java)

    suspend fun bindCar(userId: Long, transportId: Long, context: Context): SimpleData<JsonObject> =
        call("POST", "transportation/compApp/v1/user/bind", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("transportId", transportId)
        }, JsonObject::class.java)

    /** One page of the company's cars, to bind one to a member. */
    suspend fun searchCars(page: Int, pageSize: Int): SimpleData<CarPage> =
        call("POST", "transportation/compApp/v1/query/page", JsonObject().apply {
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        }, CarPage::class.java)

    class CarPage(val records: List<com.company.transport.entity.BindCar>?)

    /** The headers of a request and the token they carry. */
    class RequestConfig(private val headers: Map<String, String>) {
        fun headers(): Map<String, String> = headers

        fun token(): String = headers[app.util.TOKEN_HEADER] ?: ""
    }
}
