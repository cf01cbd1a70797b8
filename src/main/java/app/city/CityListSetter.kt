package app.city

import com.google.gson.JsonArray

/** Hands the loaded city list to [convert], so route names can be turned into codes. */
class CityListSetter(private val convert: CodeConvert) : (JsonArray) -> Unit {
    override fun invoke(cities: JsonArray) {
        convert.cities = cities
    }
}
