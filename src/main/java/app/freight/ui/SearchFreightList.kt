package app.freight.ui

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SearchFreightList(
    viewModel: FreightManageViewModel,
    pageNum: Int,
    pageSize: Int,
    keyword: String,
    type: String,
    sort: String,
    callback: (h.f.c.t) -> Unit
) : Unit {
    // Failures are swallowed without a toast, so the callback is simply not invoked.
    runCatching {
        viewModel.api().searchList(pageNum,pageSize,keyword,type,sort)
    }.onSuccess {
        h.b.a.a.a.O(it, callback)
    }
}
