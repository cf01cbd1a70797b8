package app.publish

import android.app.Application
import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.getPlainJson
import app.util.loadSimpleData
import app.util.sendJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import java.net.URLEncoder

/** The request headers of the signed-in user. */
class FreightHeaders(private val map: Map<String, String>) {
    fun asMap(): Map<String, String> = map
}

/** Requests of the capacity publish form: fleet drivers, the publish itself, places and routes. */
class FreightRepository(application: Application) {
    val context: Context = application

    /** The signed-in user, read from the running program's preferences at each request. */
    private val preferences: SharedPreferencesUtils
        get() = SharedPreferencesUtils(app.util.appContext)

    fun headers(): FreightHeaders = FreightHeaders(preferences.headers())

    /** One page of the drivers of fleet [teamId] (tramUsers.records). */
    suspend fun initCompanyDriver(teamId: Long, page: Int, pageSize: Int): SimpleData<JsonObject> =
        loadSimpleData("https://transport.example/company/compApp/v1/team/info/$teamId/$page/$pageSize", preferences.headers(), context)

    /** Publishes a capacity, or saves the edit of one whose serialNumber the body holds. */
    suspend fun publish(body: JsonObject): SimpleData<JsonObject> =
        sendJson("POST", "https://api.example/transport/compApp/v1/transportCapacity?operationType=1", body, preferences.headers())

    /** The first place of the map service found for [names] ("province city area"). */
    suspend fun searchPlace(names: String): JsonObject {
        val parts = names.split(' ', ',').filter { it.isNotBlank() }
        val query = parts.lastOrNull() ?: ""
        val region = if (parts.size > 1) parts[parts.size - 2] else "全国"
        return getPlainJson("https://api.map.baidu.com/place/v2/search?query=" + URLEncoder.encode(query, "UTF-8") +
                "&region=" + URLEncoder.encode(region, "UTF-8") + "&output=json&ak=YOUR_BAIDU_MAP_AK")
    }

    /** Driving route between two "lat,lng" points: {status, result:{routes:[{distance, duration}]}}. */
    suspend fun route(origin: String, destination: String): JsonObject =
        getPlainJson("https://api.map.baidu.com/directionlite/v1/driving?origin=$origin&destination=$destination&ak=YOUR_BAIDU_MAP_AK")
}
