package app.transport.source

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.publish.SourceRepository
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** View model of the cargo-source manage list; the dismantle list shares it with its rows. */
class SourceManageViewModel(application: Application) : AndroidViewModel(application) {
    var page = 1
    var pageSize = 10

    /** The cargo-source requests of the list and its rows. */
    val repository by lazy { SourceRepository(getApplication()) }

    /** Unsubscribes (退订) the held contract [serialNumber]; [done] runs after a success, the reply's message shows. */
    fun unsubscribe(serialNumber: String, done: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                repository.unsubscribe(serialNumber)
            }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure {
                ToastUtils.showToast(getApplication(), "退订失败")
            }
        }
    }

    /** Unsubscribes (退订) the contract [serialNumber] of a manage row; the reply's code (0 when the request fails) goes to [callback]. */
    fun dismantle(serialNumber: String, callback: (Int) -> Unit) = withCode(callback) { repository.unsubscribeContract(serialNumber) }

    /** Declares the signed contract [serialNumber] broken (违约); the reply's code goes to [callback]. */
    fun breach(serialNumber: String, callback: (Int) -> Unit) = withCode(callback) { repository.breach(serialNumber) }

    private fun withCode(callback: (Int) -> Unit, request: suspend () -> SimpleData<JsonObject>) {
        viewModelScope.launch {
            callback(runCatching { request().code }.getOrDefault(0))
        }
    }
}
