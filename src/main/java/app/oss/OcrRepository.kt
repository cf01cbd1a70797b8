package app.oss

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.postRequest
import com.company.core.base.SimpleData
import com.company.transport.entity.IDCard
import com.google.gson.JsonObject

/** Text recognition of photographed documents; the image travels as base64 `imageData`. */
class OcrRepository(val context: Context) {

    private val preferences by lazy { SharedPreferencesUtils(context) }

    fun tokenStore(): SharedPreferencesUtils = preferences

    /** One side ("face" or "back") of an ID card. */
    suspend fun fetchSideMetadata(imageData: String, side: String): SimpleData<IDCard> =
        postRequest("https://api.example/datacenter/ocr/idCard", mapOf("imageData" to imageData, "side" to side),
            preferences.headers(), IDCard::class.java, context)

    /** One side ("face" or "back") of a vehicle's driving licence. */
    suspend fun fetchMetadata(imageData: String, side: String): SimpleData<JsonObject> =
        postRequest("https://api.example/datacenter/ocr/drivingLicense", mapOf("imageData" to imageData, "side" to side),
            preferences.headers(), JsonObject::class.java, context)
}
