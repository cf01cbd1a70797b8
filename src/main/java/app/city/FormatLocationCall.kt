/*
 * Sends the location string as is to a map conversion endpoint over HTTP, parses the reply with
 * FormatLocationParser and returns it in SimpleData with code 200.
 */
package app.city

import app.net.Http
import app.net.await
import com.company.core.base.SimpleData
import java.util.Objects

internal class FormatLocationCall(
    private val owner: PositionViewModel,
    private val location: String
) {

    suspend operator fun invoke(): SimpleData<*> {
        val cityRepository = PositionViewModel.getCityRepository(owner)
        // Throws NullPointerException if no repository comes back, before any request is sent.
        Objects.requireNonNull(cityRepository)
        val result =
            Http.get("https://api.map.baidu.com/geoconv/v1/?coords=" + location + "&from=1&to=5&ak=YOUR_BAIDU_MAP_AK")
                .await(FormatLocationParser())
        return SimpleData(200, "", result)
    }
}
