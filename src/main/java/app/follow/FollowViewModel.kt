package app.follow

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.util.SharedPreferencesUtils
import app.util.httpRequest
import app.util.toSimpleData
import com.company.core.base.SimpleData
import com.company.transport.entity.Product
import com.company.transport.entity.Transport
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/** My follows (关注): the tab shown, the manage mode, the select-all state and the two follow lists. */
class FollowViewModel(application: Application) : AndroidViewModel(application) {
    /** 0: followed cargo sources, 1: followed capacities. */
    @JvmField
    val tabType = MutableLiveData(0)

    /** 1 while the rows show their select boxes. */
    @JvmField
    val manageMode = MutableLiveData(0)

    /** 0 nothing chosen yet, 1 every row selected, 2 not every row. */
    @JvmField
    val selectAllState = MutableLiveData(0)

    /** Where the load failures are told. */
    @JvmField
    val toastEvent: Context = application

    val pageSource: Lazy<FollowRepository> = lazy { FollowRepository(application) }

    /** Leaves the manage mode with nothing selected. */
    fun reset() {
        manageMode.value = 0
        selectAllState.value = 0
    }

    fun searchProductList(page: Int, pageSize: Int, callback: (List<Product>) -> Unit) {
        viewModelScope.launch { SearchFollowProductList(this@FollowViewModel, page, pageSize, callback) }
    }

    fun searchFreightList(page: Int, pageSize: Int, callback: (List<Transport>) -> Unit) {
        viewModelScope.launch { SearchFollowFreightList(this@FollowViewModel, page, pageSize, callback) }
    }
}

/** The follow lists of the signed-in user, paged. */
class FollowRepository(private val context: Context) {
    private val preferences get() = SharedPreferencesUtils(context)

    suspend fun searchProductList(page: Int, pageSize: Int): SimpleData<List<Product>> =
        toSimpleData(httpRequest("GET", "$BACKEND/product/compApp/v1/contracts/follows?page=$page&pageSize=$pageSize", null,
            preferences.headers()), TypeToken.getParameterized(List::class.java, Product::class.java).type)

    suspend fun searchFreightList(page: Int, pageSize: Int): SimpleData<List<Transport>> =
        toSimpleData(httpRequest("GET", "$BACKEND/transport/compApp/v1/contracts/follows?page=$page&pageSize=$pageSize", null,
            preferences.headers()), TypeToken.getParameterized(List::class.java, Transport::class.java).type)

    companion object {
        const val BACKEND = "https://backend.example"
    }
}
