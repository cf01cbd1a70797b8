package app.publish

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import kotlinx.coroutines.launch
import transport.product.ProductCategoryFetch
import transport.product.ProductNameFetch
import transport.product.ProductViewModel

// Publish form: the product category and name lists of step 1, started from Java

/** The product categories (datacenter/productCategorys) to [callback]. */
fun loadProductCategories(viewModel: ProductViewModel, callback: (JsonArray) -> Unit) {
    viewModel.viewModelScope.launch { ProductCategoryFetch(viewModel, callback)() }
}

/** The product names of category [type] to [callback]. */
fun loadProductNames(viewModel: ProductViewModel, type: String, callback: (JsonArray) -> Unit) {
    viewModel.viewModelScope.launch { ProductNameFetch(viewModel, type, callback)() }
}
