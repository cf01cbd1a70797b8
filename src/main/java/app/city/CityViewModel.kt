package app.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.net.Http
import app.net.await
import app.network.CallbackHolder
import app.network.CallbackHolderN
import app.util.launchRequest
import app.util.request
import app.util.setSuccessData
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The province → city → area picker, and the region tree and driving route for the screens
 * that publish a line.
 */
class CityViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val cityRepository = CityRepository()

    /** The region tree as loaded for the picker. */
    @JvmField
    val callback: CallbackHolder<CityViewModel> = CallbackHolder(this)

    /** The region tree the picker shows. */
    @JvmField
    val cityData: MutableLiveData<JsonArray> = MutableLiveData()

    /** Set each time a level's list and [useLetters] are built. */
    @JvmField
    val loaded: MutableLiveData<Boolean> = MutableLiveData()

    /** Index letter → scroll offset (px) of its heading in the list shown. */
    @JvmField
    val useLetters: MutableMap<String, Int> = LinkedHashMap()

    /** The level being picked: 0 province, 1 city, 2 area. */
    @JvmField
    val type: MutableLiveData<Int> = MutableLiveData(0)

    /** Loads the region tree and hands it to [onLoaded]. */
    fun loadCities(onLoaded: (JsonArray) -> Unit) {
        val holder = CallbackHolder(this)
        holder.setSuccessData(onLoaded)
        request(this, { getCityData() }, holder, getApplication())
    }

    /**
     * Driving route between two points given as "[lng,lat]"; [onRoute] gets the map service's
     * reply {status, result{routes:[{distance, duration}]}}.
     */
    fun getRoute(fromLngLat: String, toLngLat: String, onRoute: (JsonObject) -> Unit) {
        val holder = CallbackHolderN(this)
        holder.setSuccessData(onRoute)
        val url = "https://api.map.baidu.com/directionlite/v1/driving?origin=" + latLng(fromLngLat) +
                "&destination=" + latLng(toLngLat) + "&ak=YOUR_BAIDU_MAP_AK"
        launchRequest(this, { SimpleData(200, "", Http.get(url).await(JsonObjectParser())) }, holder, getApplication())
    }

    /** "[lng,lat]" → "lat,lng", the order the map service reads. */
    private fun latLng(lngLat: String): String {
        val parts = lngLat.trim().removePrefix("[").removeSuffix("]").split(",")
        return if (parts.size == 2) parts[1].trim() + "," + parts[0].trim() else lngLat
    }
}
