/*
 * Runs a paged freight search filtered by keyword, type and sort order, and passes the result and
 * the callback to SuccessDispatcher.dispatch.
 */
package app.freight.ui

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SearchFreightList(
    viewModel: FreightManageViewModel,
    pageNum: Int,
    pageSize: Int,
    keyword: String,
    type: String,
    sort: String,
    callback: (com.google.gson.JsonObject) -> Unit
) : Unit {
    runCatching {
        viewModel.api().searchList(pageNum,pageSize,keyword,type,sort)
    }.onSuccess {
        // Failures go unhandled here: no toast appears and the callback is not called.
        app.support.SuccessDispatcher.dispatch(it, callback)
    }
}
