/*
 * Fetches freight details for a serial number and update time through the API's fetchFreightMore,
 * then passes the result and the callback to SuccessDispatcher.dispatch; any exception becomes an
 * error toast.
 */
package app.freight.ui

import app.ui.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GetFreightMoreByTime(
    viewModel: FreightViewModel,
    serialNumber: String,
    updateTime: Long,
    callback: (data: com.google.gson.JsonObject) -> Unit
) : Unit {
    runCatching {
        viewModel.api().fetchFreightMore(serialNumber,updateTime)
    }.onSuccess {
        app.support.SuccessDispatcher.dispatch(it, callback)
    }.onFailure {
        ToastUtils.showToast(viewModel.toastEvent,"获取订单数据异常")
    }
}
