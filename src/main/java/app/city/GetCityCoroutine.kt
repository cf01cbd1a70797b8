/*
 * Wraps the city array from cityRepository in a SimpleData with code 200 and an empty message.
 */
package app.city

import com.company.core.base.SimpleData
import com.google.gson.JsonArray

suspend fun CityViewModel.getCityData(): SimpleData<JsonArray?> {
    return SimpleData<JsonArray?>(
        200,
        "",
        cityRepository.getCity()
    )
}
