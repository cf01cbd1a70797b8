/*
 * Sends a GET through the view model's API client to fetch contract data for a serial number, then
 * passes the result and the callback to SuccessDispatcher.dispatch.
 */
package app.freight.ui

import app.ui.util.ToastUtils
import app.util.loadSimpleData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GetFreightInviteMore(
    viewModel: FreightViewModel,
    serialNumber: String,
    callback: (data: com.google.gson.JsonObject) -> Unit
) : Unit {
    runCatching {
        viewModel.api().run {
            loadSimpleData("https://api.example/transport/compApp/v1/contract?serialNumber=$serialNumber", client().get(), traceTagApp)
        }
    }.onSuccess {
        app.support.SuccessDispatcher.dispatch(it, callback)
    }.onFailure {
        // Any exception thrown inside runCatching, including one from the request, ends here and
        // shows the order-data error toast.
        ToastUtils.showToast(viewModel.toastEvent,"获取订单数据异常")
    }
}
