/*
 * Sends a car update through carModel's repository. Code 200 calls back with true, other codes
 * toast result.message, and an exception returns silently.
 */
package app.car

import android.content.Context
import app.util.toJson2
import com.company.core.base.SimpleData
import app.ui.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * 修改
 */
internal suspend fun updateCarInfoCoroutine(carModel: CarModel, transportation: JsonObject?, licenseVos: JsonArray?, callback: (Boolean) -> Unit, mContext: Context) {
    val result: SimpleData<JsonObject>
    try {
        result = carModel.carRepository.updateCarInfo(transportation,licenseVos)
    } catch (e: Throwable) {
        return
    }

    // The whole response is logged before its code is checked.
    ToastUtils.log("it====${result.toJson2()}")
    if (result.code == 200) {
        // The callback never receives false; failure shows only as the toast.
        callback(true)
    } else {
        ToastUtils.showToast(mContext, result.message)
    }
}
