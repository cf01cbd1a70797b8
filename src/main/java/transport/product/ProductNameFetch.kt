/*
 * Looks up product names matching a keyword through the view model's service, giving the resulting
 * array to the callback or showing a toast if the call throws.
 */
package transport.product

import android.app.Application
import app.ui.util.ToastUtils
import com.google.gson.JsonArray

class ProductNameFetch(
    private val viewModel: ProductViewModel,
    private val keyword: String,
    private val callback: (JsonArray) -> Unit
) {
    suspend operator fun invoke() {
        val raw = runCatching {
            viewModel.service.getProductNames(keyword)
        }
        raw.onSuccess { success ->
            callback(success.data())
        }
        raw.onFailure {
            ToastUtils.show(viewModel.getApplication<Application>(), "获取货品名称数据异常")
        }
    }
}
