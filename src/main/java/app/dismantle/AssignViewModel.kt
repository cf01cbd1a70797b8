/*
 * Loads one page of a team's drivers for the company-driver interface. initCompanyDriver runs the
 * request in viewModelScope and passes the result and the caller's callback to SuccessDispatcher.
 * On failure, a fixed toast is shown and the callback is never called.
 */
package app.dismantle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.support.SuccessDispatcher
import app.fleet.InitCompanyDriver
import app.ui.util.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class AssignViewModel(application: Application) : AndroidViewModel(application), InitCompanyDriver {

    /**
     * The repository is built on first use, so it is only created once a request is made.
     */
    private val dismantleRepository : DismantleRepository by lazy {
        DismantleRepository(getApplication())
    }

    val contractAssignVo = JsonObject()

    override fun initCompanyDriver(page: Int, pageSize: Int, teamId: Long, callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // The repository takes teamId first, then page and pageSize, which is not the
                // order this method receives them in.
                dismantleRepository.getDriverList(teamId, page, pageSize)
            }.onSuccess {
                SuccessDispatcher.dispatchSuccess(it, callback)
            }.onFailure {
                ToastUtils.showToast(getApplication(), "获取车队详情数据异常")
            }
        }
    }

}
