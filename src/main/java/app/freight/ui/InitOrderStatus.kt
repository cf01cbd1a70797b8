/*
 * Requests dictionary items for order statuses and passes the resulting array, together with the
 * callback, to SuccessDispatcher.dispatch.
 */
package app.freight.ui

import app.util.requestSimpleData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.InitOrderStatus(
    viewModel: FreightManageViewModel,
    callback: (data: com.google.gson.JsonArray) -> Unit
) : Unit {
    runCatching {
        viewModel.api().run {
            requestSimpleData("https://api.example/datacenter/dictionary/011/items", client().get(), traceTagApp)
        }
    }.onSuccess {
        // There is no onFailure handler, so a failed request leads to neither a callback nor a
        // toast.
        app.support.SuccessDispatcher.dispatch(it, callback)
    }
}
