/*
 * Requests a product list for a query and an optional filter, then hands the response body to the
 * callback or shows a toast on failure.
 */
package transport.product

import android.app.Application
import app.ui.util.ToastUtils
import com.google.gson.JsonObject

class ProductMoreFetch(
    private val viewModel: ProductViewModel,
    private val query: String,
    private val useFilter: Boolean,
    private val filter: String,
    private val callback: (JsonObject) -> Unit
) {
    suspend operator fun invoke() {
        val raw = runCatching {
            // For example, with useFilter false and filter "x", an empty filter string is still
            // sent.
            val filterString = if (useFilter) filter else ""
            viewModel.service.getProductList(query, filterString)
        }
        raw.onSuccess { success ->
            val body = success.data()
            callback(body)
        }
        raw.onFailure {
            ToastUtils.show(viewModel.getApplication<Application>(), "获取订单数据异常")
        }
    }
}
