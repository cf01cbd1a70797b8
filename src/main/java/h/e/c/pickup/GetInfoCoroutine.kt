/*
 * Looks up pickup info by code through the view model's current paging value, then routes the
 * outcome: 200 results reach the callback, while other codes and thrown errors become a toast on
 * the application context.
 */
package h.e.c.pickup

import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getInfoCoroutine(
    viewModel: PickupViewModel,
    pickupCode: String,
    callback: (SimpleData<JsonObject>) -> Unit
) {
    runCatching {
        viewModel.paging.value.getInfo(pickupCode)
    }.onSuccess {
        // Callers receive only 200 responses; failures and other codes show their message instead.
        if (it.code == 200)
            callback(it)
        else
            ToastUtils.showToast(viewModel.getApplication(), it.message)
    }.onFailure {
        // Rethrowing cancellation lets the coroutine stop normally instead of showing a toast for
        // it.
        if (it is CancellationException) throw it
        ToastUtils.showToast(viewModel.getApplication(), it.message ?: it.toString())
    }
}
