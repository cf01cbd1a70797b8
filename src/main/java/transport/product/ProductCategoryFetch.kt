/*
 * Fetches the product category list and passes its data array to the callback, or shows a fixed
 * toast if the request throws.
 */
package transport.product

import android.app.Application
import app.util.fetchData
import app.ui.util.ToastUtils
import com.google.gson.JsonArray

class ProductCategoryFetch(
    private val viewModel: ProductViewModel,
    private val callback: (JsonArray) -> Unit
) {
    suspend operator fun invoke() {
        val raw = runCatching {
            fetchData(
                "https://gateway.example/" + "datacenter/productCategorys",
                viewModel.service.headerProvider().build(),
                viewModel.service.appKey
            )
        }
        raw.onSuccess { success ->
            callback(success.data())
        }
        // On failure only the toast runs; the callback is never called, so callers get no error
        // signal.
        raw.onFailure {
            ToastUtils.show(viewModel.getApplication<Application>(), "获取货品种类列表数据异常")
        }
    }
}
