package app.city

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Region names to codes over the region tree [{name, code, sub:[…]}] (provinces, their cities, their
 * areas), for a route shown by name: "江苏省,南京市,玄武区" → "320000,320100,320102".
 */
class CodeConvert {
    /** The region tree, set once the city list is loaded (CityListSetter). */
    var cities: JsonArray = JsonArray()

    /** The codes of the names (comma- or space-separated) down the tree; it stops at a name not found. */
    fun toCodes(names: String): String {
        val codes = mutableListOf<String>()
        var level: JsonArray? = cities
        for (name in names.split(",", " ").map { it.trim() }.filter { it.isNotEmpty() }) {
            val region = level?.firstOrNull { it.isJsonObject && it.asJsonObject.get("name")?.asString == name }?.asJsonObject ?: break
            codes.add(region.get("code")?.asString ?: break)
            level = (region as JsonObject).getAsJsonArray("sub")
        }
        return codes.joinToString(",")
    }
}
