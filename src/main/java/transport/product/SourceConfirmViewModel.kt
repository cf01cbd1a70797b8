package transport.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.transport.core.network.ApiRepository

/** Taking (接单) or joining (参团) a cargo source: the agreement tick and the request callbacks. */
class SourceConfirmViewModel(application: Application) : AndroidViewModel(application) {
    /** The agreement tick: 1 ticked, 0 not. */
    @JvmField
    val result: MutableLiveData<Int> = MutableLiveData(0)

    @JvmField
    val repository: ApiRepository<SourceConfirmViewModel> = ApiRepository(this)

    /** The product service, built on the first request. */
    val serviceState: Lazy<ProductService> = lazy { ProductService(getApplication()) }
}
