/*
 * Follows the same flow for followed products: one page from the page source goes to the callback,
 * and any exception posts the error toast instead.
 */
package app.follow

import com.company.transport.entity.Product
import app.ui.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SearchFollowProductList(
    viewModel: FollowViewModel,
    pageNum: Int,
    pageSize: Int,
    callback: (list: List<Product>) -> Unit
) : Unit {
    runCatching {
        viewModel.pageSource.value.searchProductList(pageNum,pageSize)
    }.onSuccess {
        callback(it.data())
    }.onFailure {
        ToastUtils.showToast(viewModel.toastEvent,"获取关注货源列表数据异常")
    }
}
