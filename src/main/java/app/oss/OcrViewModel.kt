/*
 * Starts OCR requests for both sides of an identity card, a business license and both sides of a
 * vehicle license, each result landing in its own CallbackHolderW field. Every recognize method
 * hands launchRequest a lambda, the matching holder and the application.
 */
package app.oss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderW
import app.util.launchRequest
import app.util.postRequest
import com.company.transport.entity.BusinessLicense
import com.company.transport.entity.IDCard
import com.google.gson.JsonObject

class OcrViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built lazily, so the repository is created on the first recognize call rather than with the
     * view model.
     */
    private val ossRepository by lazy {
        OcrRepository(getApplication())
    }


    /**
     * Face and back share the IDCard type but use separate holders, so one side's result never
     * overwrites the other's.
     */
    val idcardFace = CallbackHolderW<IDCard>(this)
    val idcardBack = CallbackHolderW<IDCard>(this)
    //营业执照
    val businessLicense = CallbackHolderW<BusinessLicense>(this)
    //行驶证
    val drivercarFront = CallbackHolderW<JsonObject>(this)
    val drivercarBack = CallbackHolderW<JsonObject>(this)

    fun recognizeIdcardFace(imageData: String) {
        // The "face"/"back" argument is the only difference between the two ID-card calls.
        launchRequest({ ossRepository.fetchSideMetadata(imageData, "face") }, idcardFace, getApplication())
    }

    fun recognizeIdcardBack(imageData: String) {
        launchRequest({ ossRepository.fetchSideMetadata(imageData, "back") }, idcardBack, getApplication())
    }

    fun recognizeBusinessLicense(imageData: String) {
        // Unlike the other requests, this posts directly, sending the image under "imageData" with
        // the repository token store's headers and parsing the reply as BusinessLicense.
        launchRequest({ postRequest("https://api.example/" + "datacenter/ocr/businessLicense", mapOf("imageData" to imageData), ossRepository.tokenStore().headers(), BusinessLicense::class.java, ossRepository.context) }, businessLicense, getApplication())
    }

    fun recognizeDrivercarFront(imageData: String) {
        // The vehicle-license sides go through fetchMetadata, not fetchSideMetadata, and come back
        // as raw JsonObject.
        launchRequest({ ossRepository.fetchMetadata(imageData, "face") }, drivercarFront, getApplication())
    }

    fun recognizeDrivercarBack(imageData: String) {
        launchRequest({ ossRepository.fetchMetadata(imageData, "back") }, drivercarBack, getApplication())
    }
}
