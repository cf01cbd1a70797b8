/*
 * View model for the location search screen. searchLocation builds a place-search URL for the
 * Baidu map service, runs it through launchRequestT, and delivers the result to the searchResult
 * holder. formatState and locationState are further callback holders bound to this view model, and
 * the companion exposes the lazily built CityRepository to static callers.
 */
package app.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderN
import app.network.Request
import app.network.fetchParsed
import app.ui.util.printLog
import app.util.launchRequestT
import com.company.core.base.SimpleData
import java.net.URLEncoder

class LocationSearchViewModel(application: Application) : AndroidViewModel(application){
    /**
     * Lazy, so the repository is built on its first read and then reused.
     */
    val cityRepository: CityRepository by lazy { CityRepository() }

    val formatState: CallbackHolderN<LocationSearchViewModel> =
        CallbackHolderN(this)
    val locationState: CallbackHolderN<LocationSearchViewModel> =
        CallbackHolderN(this)
    val searchResult: CallbackHolderN<LocationSearchViewModel> = CallbackHolderN(this)

    fun searchLocation(query: String, region: String){
        launchRequestT(this, {
            // Query and region are URL-encoded as UTF-8, so spaces and Chinese place names stay
            // valid in the query string.
            val url = "https://api.map.baidu.com/place/v2/search?query=" + URLEncoder.encode(query, "UTF-8") + "&region=" + URLEncoder.encode(region, "UTF-8") +
                    "&output=json&ak=YOUR_BAIDU_MAP_AK"
            printLog(url)
            val request = Request.get(url)
            // Whatever fetchParsed yields through JsonObjectParser is wrapped with a fixed 200
            // code and an empty message.
            SimpleData(200, "", fetchParsed(request, JsonObjectParser()))
        }, searchResult, getApplication())
    }

    companion object {
        /** The region data of [viewModel] (the map service calls read it). */
        @JvmStatic
        fun getCityRepository(viewModel: LocationSearchViewModel): CityRepository = viewModel.cityRepository
    }
}
