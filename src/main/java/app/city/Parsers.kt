package app.city

import com.google.gson.JsonObject
import rxhttp.wrapper.parse.SimpleParser

// Parsers of the map service's replies, which are plain JSON objects ({status, …}).

/** geoconv: {status, result:[{x, y}]}. */
class FormatLocationParser : SimpleParser<JsonObject>()

/** reverse_geocoding: {status, result:{addressComponent{province, city, district}, …}}. */
class ReverseGeocodeParser : SimpleParser<JsonObject>()

/** Any JSON object reply (place search, driving route). */
class JsonObjectParser : SimpleParser<JsonObject>()
