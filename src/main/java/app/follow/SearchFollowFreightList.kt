/*
 * Loads one page of followed freight from the view model's current page source and passes its data
 * to the callback; if anything throws, it posts an error toast to toastEvent instead.
 */
package app.follow

import com.company.transport.entity.Transport
import app.ui.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SearchFollowFreightList(
    viewModel: FollowViewModel,
    pageNum: Int,
    pageSize: Int,
    callback: (list: List<Transport>) -> Unit
) : Unit {
    runCatching {
        viewModel.pageSource.value.searchFreightList(pageNum,pageSize)
    }.onSuccess {
        callback(it.data())
    }.onFailure {
        ToastUtils.showToast(viewModel.toastEvent,"获取关注货源列表数据异常")
    }
}
