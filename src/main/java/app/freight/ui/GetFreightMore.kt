/*
 * Sends a GET to fetch one transport capacity record, with the id as the last path segment, and
 * passes the result and the callback to SuccessDispatcher.dispatch; a thrown exception posts a
 * toast instead.
 */
package app.freight.ui

import app.ui.util.ToastUtils
import app.util.loadSimpleData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GetFreightMore(
    viewModel: FreightViewModel,
    capacityId: String,
    callback: (data: com.google.gson.JsonObject) -> Unit
) : Unit {
    runCatching {
        viewModel.api().run {
            loadSimpleData("https://api.example/transport/compApp/v1/transportCapacity/$capacityId", client().get(), traceTagApp)
        }
    }.onSuccess {
        app.support.SuccessDispatcher.dispatch(it, callback)
    }.onFailure {
        ToastUtils.showToast(viewModel.toastEvent,"获取订单数据异常")
    }
}
