package transport.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.CallbackHolderN
import app.ui.util.ToastUtils
import app.util.launchRequest
import app.util.launchRequestList
import com.company.core.base.ListData
import com.company.transport.entity.Product
import com.company.transport.entity.Transport

/** The trade hall's route search (货源 and 运力) and the requests of a cargo source's detail. */
class ProductViewModel(application: Application) : AndroidViewModel(application) {
    val service: ProductService by lazy { ProductService(getApplication()) }

    /** The cargo sources of the last page searched. */
    @JvmField
    val productList: ListData<Product, ProductViewModel> = ListData(this)

    /** The capacities of the last page searched. */
    @JvmField
    val transportList: ListData<Transport, ProductViewModel> = ListData(this)

    /** The page being searched (1: a new search). */
    @JvmField
    var page = 1

    @JvmField
    var pageSize = 10

    /** Searches page [page] of the cargo sources on the route (region codes, "" = anywhere). */
    fun searchProduct(loadAddress: String, unloadAddress: String) {
        launchRequestList(this, {
            service.searchHall("product/compApp/v1/hall/contracts/products", page, pageSize, loadAddress, unloadAddress, Product::class.java)
        }, productList, getApplication())
    }

    /** Searches page [page] of the capacities on the route (region codes, "" = anywhere). */
    fun searchTransport(loadAddress: String, unloadAddress: String) {
        launchRequestList(this, {
            service.searchHall("transport/compApp/v1/hall/contracts/transportCapacity", page, pageSize, loadAddress, unloadAddress, Transport::class.java)
        }, transportList, getApplication())
    }

    /** Follows (关注) or unfollows the source [serialNumber]; [onDone] runs when the service agreed. */
    fun follow(serialNumber: String, follow: Boolean, onDone: () -> Unit) {
        val holder = CallbackHolderN(this)
        holder.callback = { code, message -> if (code != 200) ToastUtils.showToast(getApplication(), message) }
        holder.onSuccess = { onDone() }
        launchRequest({ service.thumbs(serialNumber, follow) }, holder, getApplication())
    }
}
