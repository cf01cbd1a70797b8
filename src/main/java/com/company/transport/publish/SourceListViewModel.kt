package com.company.transport.publish

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.publish.SourceRepository
import app.ui.util.ToastUtils
import com.company.transport.entity.Product
import com.google.gson.Gson
import kotlinx.coroutines.launch

/** The company's past cargo sources (SourceListActivity), one page at a time, to copy one into a new source. */
class SourceListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy { SourceRepository(getApplication()) }

    /** Page [page] of the past sources to [callback]; a failed request shows its message. */
    fun searchList(page: Int, pageSize: Int, callback: (List<Product>) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.history(page, pageSize) }
                .onSuccess { reply ->
                    if (reply.code == 200) {
                        val records = reply.data?.getAsJsonArray("records") ?: com.google.gson.JsonArray()
                        callback(records.map { Gson().fromJson(it, Product::class.java) })
                    } else {
                        ToastUtils.showToast(getApplication(), reply.message)
                    }
                }
                .onFailure { ToastUtils.showToast(getApplication(), it.message) }
        }
    }
}
