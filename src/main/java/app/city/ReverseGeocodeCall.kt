/*
 * Reverse-geocodes a WGS84 coordinate string over HTTP, parses the JSON reply with
 * ReverseGeocodeParser and returns it in SimpleData with code 200.
 */
package app.city

import app.net.Http
import app.net.await
import com.company.core.base.SimpleData
import java.util.Objects

internal class ReverseGeocodeCall(
    private val owner: PositionViewModel,
    private val location: String
) {
    suspend operator fun invoke(): SimpleData<*> {
        val cityRepository = PositionViewModel.getCityRepository(owner)
        // Throws NullPointerException if no repository comes back, before any request is sent.
        Objects.requireNonNull(cityRepository)
        val result =
            Http.get("https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_MAP_AK&output=json&coordtype=wgs84ll&location=" + location)
                .await(ReverseGeocodeParser())
        return SimpleData(200, "", result)
    }
}
