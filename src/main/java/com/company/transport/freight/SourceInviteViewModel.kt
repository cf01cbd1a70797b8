package com.company.transport.freight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.freight.ui.FreightApi
import app.ui.util.ToastUtils
import com.company.transport.entity.SourceInvite
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** Inviting a capacity with own cargo sources: the sources to pick from and the pick state. */
class SourceInviteViewModel(application: Application) : AndroidViewModel(application) {
    /** 0: nothing picked; 1: some picked. */
    @JvmField
    val state = MutableLiveData(0)

    /** Sends the invitation (its preferences hold the token). */
    @JvmField
    val shipRepositoryDelegate: Lazy<FreightApi> = lazy { FreightApi(application) }

    /** Loads the capacity [serialNumber] (line [tlId]) and the own sources that can invite it. */
    fun searchList(serialNumber: String, tlId: Long, callback: (JsonObject, List<SourceInvite>) -> Unit) {
        val api = shipRepositoryDelegate.value
        viewModelScope.launch {
            runCatching {
                val capacity = api.fetchFreightMore(serialNumber, tlId).data()
                val records = api.searchInviteProducts(serialNumber).data().getAsJsonArray("records")
                capacity to records.map { Gson().fromJson(it, SourceInvite::class.java) }
            }.onSuccess { callback(it.first, it.second) }
                .onFailure { ToastUtils.showToast(getApplication(), it.message ?: "获取货源异常") }
        }
    }
}
