/*
 * Holds the state of the car screens as LiveData and plain fields, and runs the car network calls
 * in viewModelScope. Each call wraps its request in runCatching. A code of 200 calls the caller's
 * callback, any other code shows the response message as a toast, and a thrown exception is only
 * logged. The callbacks therefore only ever receive success and are never told of failure. All
 * requests take their session and context from one lazily created CarRepository.
 */
package app.car

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.util.ToastUtils
import app.util.deleteJson2
import app.util.requestJson
import app.util.toJson2
import com.company.core.base.SimpleData
import com.company.transport.entity.CarInfo
import com.company.transport.entity.LicenseInfoData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import kotlinx.coroutines.launch

class CarModel(application: Application) : AndroidViewModel(application) {
    /** The road-transport licence (009) photo id. */
    @JvmField
    var name = ""

    /**
     * Starts as an empty string and two zeros, so observers never receive null.
     */
    @JvmField
    val searchEntity = MutableLiveData(CarSearchEntity("", 0, 0))

    /**
     * These flags are strings, not booleans; "0" is both their starting value and the value
     * hideFilter writes.
     */
    val showName = MutableLiveData("0")

    @JvmField
    val showLeft = MutableLiveData("0")
    @JvmField
    val showRight = MutableLiveData("0")

    /**
     * Resets only the left and right flags; showName keeps whatever value it had.
     */
    fun hideFilter() {
        showLeft.value = "0"
        showRight.value = "0"
    }


    /**
     * Built on first use, so getApplication() is read only after construction; every request below
     * shares this instance for its session and context.
     */
    internal val carRepository: CarRepository by lazy {
        CarRepository(getApplication())
    }

    var photoType = ""

    @JvmField
    var category = ""

    var type = ""

    /**
     * Seeded with empty and zero placeholder fields so observers see a non-null CarInfo before any
     * data loads.
     */
    @JvmField
    val carInfo = MutableLiveData(
        CarInfo(
            "", 0, "",0, BigDecimal(0), "", "", "",
            "", 0, 0, "", ""
        )
    )

    @JvmField
    var carImgData: JsonObject? = null

    @JvmField
    var backid = ""

    @JvmField
    var frontid = ""

    /** The back photo id of the driving licence (008). */
    @JvmField
    var backPhotoId = ""

    @JvmField
    var transportid = ""


    /**
     * Starts as an empty list rather than null.
     */
    @JvmField
    val licenseVos = MutableLiveData(arrayListOf<LicenseInfoData>())


    /**
     * Sends the id as transportationId and passes the response data to callback only when the code
     * is 200. The toast uses the caller's context, while the request itself uses
     * carRepository.context.
     */
    fun getCarInfo(
        id: Long,
        context: Context,
        callback: (result: JsonObject) -> Unit,
    ) {
        viewModelScope.launch {
            runCatching {
                val url = "https://api.example/transportation/compApp/v1/one"
                val json = JsonObject().apply {
                    addProperty("transportationId", id)
                }
                requestJson<SimpleData<JsonObject>>(
                    url = url,
                    json = json,
                    session = carRepository.getPreferences().getSession(),
                    context = carRepository.context
                )
            }.onSuccess {
                if (it.code == 200) {
                    callback(it.data())
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }.onFailure {
                // An exception here, for example a network error, is logged only, with no toast
                // and no callback.
                ToastUtils.logError("onFailure=====" + it.toJson2())
            }
        }
    }

    /**
     * Delegates the request to carRepository.saveCarInfo. Every parsed response is logged before
     * its code is checked, and callback is only ever invoked with true.
     */
    fun saveCarInfo(
        context: Context,
        transportation: JsonObject,
        licenseVos: JsonArray,
        callback: (result: Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            runCatching {
                carRepository.saveCarInfo(transportation, licenseVos)
            }.onSuccess {
                ToastUtils.logError("it=====" + it.toJson2())
                if (it.code == 200) {
                    callback(true)
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }.onFailure {
                ToastUtils.logError("onFailure=====" + it.toJson2())
            }
        }
    }

    /** Updates an existing car (transportation carries its id); the same reporting as [saveCarInfo]. */
    fun updateCarInfo(
        context: Context,
        transportation: JsonObject,
        licenseVos: JsonArray,
        callback: (result: Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            updateCarInfoCoroutine(this@CarModel, transportation, licenseVos, callback, context)
        }
    }

    //删除用车
    fun removeCar(
        context: Context,
        transportationId: Long,
        callback: (Boolean) -> Unit,
    ) {
        // Sends transportationId through deleteJson2. On success the callback receives true; the
        // caller must do its own list refresh.
        viewModelScope.launch {
            runCatching {
                val url = "https://api.example/transportation/compApp/v1/delete"
                val json = JsonObject().apply {
                    addProperty("transportationId", transportationId)
                }
                deleteJson2<SimpleData<JsonObject>>(url, json, carRepository.getPreferences().getSession(), carRepository.context)
            }.onSuccess {
                if (it.code == 200) {
                    callback(true)
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }.onFailure {
                ToastUtils.logError("onFailure=====" + it.toJson2())
            }
        }
    }

    /** Makes this car the company's default; reports like [removeCar]. */
    fun setDefaultCar(
        context: Context,
        transportationId: Long,
        callback: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            runCatching {
                carRepository.setDefault(transportationId)
            }.onSuccess {
                // As elsewhere, false is never passed; a code other than 200 only shows the
                // message.
                if (it.code == 200) {
                    callback(true)
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }.onFailure {
                ToastUtils.logError("onFailure=====" + it.toJson2())
            }
        }
    }

}
