package app.freight.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** Capacity details: the owner's view, an invitation contract, a capacity of the trade hall. */
class FreightViewModel(application: Application) : AndroidViewModel(application) {
    /** Where the load failures are told. */
    @JvmField
    val toastEvent: Context = application

    /** The capacity service (FollowSubmitAction reads its account and context: `service.getValue()`). */
    @JvmField
    val service: Lazy<FreightApi> = lazy { FreightApi(application) }

    private val api by service

    fun api(): FreightApi = api

    fun getFreightMore(serialNumber: String, callback: (JsonObject) -> Unit) {
        viewModelScope.launch { GetFreightMore(this@FreightViewModel, serialNumber, callback) }
    }

    fun getFreightInviteMore(serialNumber: String, callback: (JsonObject) -> Unit) {
        viewModelScope.launch { GetFreightInviteMore(this@FreightViewModel, serialNumber, callback) }
    }

    fun getFreightMoreByTime(serialNumber: String, tlId: Long, callback: (JsonObject) -> Unit) {
        viewModelScope.launch { GetFreightMoreByTime(this@FreightViewModel, serialNumber, tlId, callback) }
    }

    /** Follows or unfollows a capacity; [done] gets the new state. */
    fun follow(serialNumber: String, tlId: Long, follow: Boolean, done: (Boolean) -> Unit) =
        runAction(toastEvent, { api.follow(serialNumber, tlId, follow) }) { done(follow) }
}

/**
 * Runs one capacity action of a view model, tells its message, and calls [done] after a reply of
 * code 200.
 */
internal fun AndroidViewModel.runAction(context: Context, block: suspend () -> SimpleData<JsonObject>, done: () -> Unit) {
    viewModelScope.launch {
        runCatching { block() }
            .onSuccess {
                ToastUtils.showToast(context, it.message)
                done()
            }
            .onFailure { ToastUtils.showToast(context, it.message ?: "网络异常") }
    }
}
