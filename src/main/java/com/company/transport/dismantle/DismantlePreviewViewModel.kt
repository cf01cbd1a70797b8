package com.company.transport.dismantle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dismantle.DismantleRepository
import app.ui.util.ToastUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The dismantle preview: whether the agreement is ticked (0 not agreed, 1 agreed), and the submit. */
class DismantlePreviewViewModel(application: Application) : AndroidViewModel(application) {
    private val dismantleRepository by lazy { DismantleRepository(getApplication()) }

    val state = MutableLiveData(0)

    /** Sends the dismantle (kept unpublished when [save]); [done] runs when the backend took it. */
    fun submit(data: JsonObject, save: Boolean = false, done: () -> Unit) {
        viewModelScope.launch {
            runCatching { dismantleRepository.submit(data, save) }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure { ToastUtils.showToast(getApplication(), "提交失败") }
        }
    }
}
