package app.transport.source

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.publish.SourceRepository
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.company.transport.entity.TransportInvite
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** View model of TransportInviteActivity: the capacities to invite for one cargo contract and the agreement tick. */
class TransportInviteViewModel(application: Application) : AndroidViewModel(application) {

    /** The requests (headers of the signed-in user, context). */
    val state by lazy { SourceRepository(getApplication()) }

    /** 1 when the agreement is ticked, else 0. */
    @JvmField
    val agree = MutableLiveData(0)

    /** The capacities shown. */
    @JvmField
    var invites: List<TransportInvite> = emptyList()

    fun getSelectedList(): List<TransportInvite> = invites.filter { it.selected }

    /** Loads the capacities that can be invited for the contract [serialNumber] into [onList]. */
    fun initInvitation(serialNumber: String, onList: (List<TransportInvite>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val request = InitInvitationCoroutine(this, serialNumber, null) as suspend () -> Any?
        viewModelScope.launch {
            runCatching { request() as SimpleData<JsonObject> }.onSuccess {
                val records = it.data?.getAsJsonArray("records") ?: JsonArray()
                invites = ToastUtils.parseList(records, TransportInvite::class.java)
                onList(invites)
            }.onFailure { ToastUtils.showToast(getApplication(), "加载失败") }
        }
    }

    /** Invites the selected capacities for the contract [serialNumber]; [done] runs after a success, the reply's message shows. */
    fun submit(serialNumber: String, done: () -> Unit) {
        val param = JsonObject()
        param.addProperty("serialNumber", serialNumber)
        param.add("transports", JsonArray().apply {
            getSelectedList().forEach { add(JsonObject().apply { addProperty("serialNumber", it.serialNumber); addProperty("tid", it.tlId) }) }
        })
        viewModelScope.launch {
            runCatching { state.invite(param) }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure { ToastUtils.showToast(getApplication(), "邀约失败") }
        }
    }
}
