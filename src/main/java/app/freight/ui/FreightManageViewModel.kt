package app.freight.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The company's own capacities: status chips, the paged list and the row actions. */
class FreightManageViewModel(application: Application) : AndroidViewModel(application) {
    private val api by lazy { FreightApi(application) }

    fun api(): FreightApi = api

    /** The order statuses (dictionary 011). */
    fun initOrderStatus(callback: (JsonArray) -> Unit) {
        viewModelScope.launch { InitOrderStatus(this@FreightManageViewModel, callback) }
    }

    fun searchFreightList(page: Int, pageSize: Int, status: String, loadAddress: String?, unloadAddress: String?, callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            SearchFreightList(this@FreightManageViewModel, page, pageSize, status, loadAddress ?: "", unloadAddress ?: "", callback)
        }
    }

    fun delete(serialNumber: String, done: () -> Unit) = runAction(getApplication(), { api.delete(serialNumber) }, done)

    fun unsubscribe(serialNumber: String, done: () -> Unit) = runAction(getApplication(), { api.unsubscribe(serialNumber) }, done)

    /** Publishes a capacity that is new, rejected or off sale. */
    fun issue(serialNumber: String, done: () -> Unit) = runAction(getApplication(), { api.issue(serialNumber) }, done)

    /** One page of the invitations capacity [serialNumber] received ({records}). */
    fun searchInvitations(serialNumber: String, page: Int, pageSize: Int, callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            runCatching { api.searchInvitations(serialNumber, page, pageSize) }
                .onSuccess { callback(it.data()) }
                .onFailure { app.ui.util.ToastUtils.showToast(getApplication(), it.message ?: "获取邀约异常") }
        }
    }
}
