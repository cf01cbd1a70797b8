/*
 * Runs one page query and routes the result: code 200 goes to SuccessDispatcher with the callback,
 * and any other code is shown as a toast. A thrown exception ends the call with neither.
 */
package app.car

import android.content.Context
import app.support.SuccessDispatcher
import com.company.core.base.SimpleData
import app.ui.util.ToastUtils
import com.google.gson.JsonObject

/**
 * 分页查询
 */
internal suspend fun searchCar(carModel: CarModel, page: Int, pageSize: Int, callback: (JsonObject) -> Unit, mContext: Context) {
    val result: SimpleData<JsonObject>
    try {
        result = carModel.carRepository.getList(page, pageSize,carModel.searchEntity)
    } catch (e: Throwable) {
        return
    }

    if (result.code == 200) {
        SuccessDispatcher.dispatch(result, callback)

    } else {
        ToastUtils.showToast(mContext, result.message)
    }
}
