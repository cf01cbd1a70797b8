package com.company.transport.publish

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.publish.SourceRepository
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** View model of SourcePreviewActivity: the agreement tick (1 ticked, 0 not), publishing and saving the contract. */
class SourcePreviewViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val result = MutableLiveData(0)

    private val repository by lazy { SourceRepository(getApplication()) }

    /** Publishes [contract]; [done] runs after a success, the reply's message shows. */
    fun publish(contract: JsonObject, done: () -> Unit) = send(done) { repository.publish(contract) }

    /** Saves [contract] as the publishing draft of the last step; [done] runs after a success. */
    fun save(contract: JsonObject, done: () -> Unit) = send(done) { repository.saveDraft(3, contract) }

    private fun send(done: () -> Unit, request: suspend () -> SimpleData<*>) {
        viewModelScope.launch {
            runCatching { request() }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure { ToastUtils.showToast(getApplication(), "网络异常") }
        }
    }
}
