/*
 * Runs a paged keyword search on the view model's current paging value and hands every returned
 * result to the callback, whatever its code, while thrown errors show as a toast.
 */
package h.e.c.pickup

import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchListCoroutine(
    viewModel: PickupViewModel,
    page: Int,
    limit: Int,
    keyword: String,
    callback: (SimpleData<JsonArray>) -> Unit
) {
    runCatching {
        viewModel.paging.value.searchList(page, limit, keyword)
    }.onSuccess {
        // Unlike getInfoCoroutine, the code is not checked, so the callback also sees non-200
        // results.
        callback(it)
    }.onFailure {
        if (it is CancellationException) throw it
        ToastUtils.showToast(viewModel.getApplication(), it.message ?: it.toString())
    }
}
