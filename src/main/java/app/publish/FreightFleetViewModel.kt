/*
 * Loads a page of company drivers for a fleet team. It launches a coroutine in viewModelScope,
 * calls FreightRepository and passes the response data to the callback. Any failure shows a fixed
 * toast, and the callback is not called.
 */
package app.publish

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.fleet.InitCompanyDriver
import app.ui.util.showToast
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class FreightFleetViewModel(application: Application) : AndroidViewModel(application),
    InitCompanyDriver {

    /**
     * Lazy, so the repository is built with the application context on first use.
     */
    private val freightRepository by lazy { FreightRepository(getApplication()) }

    override fun initCompanyDriver(
        page: Int,
        pageSize: Int,
        teamId: Long,
        callback: (JsonObject) -> Unit
    ) {
        viewModelScope.launch {
            runCatching {
                freightRepository.initCompanyDriver(
                    teamId = teamId,
                    page = page,
                    pageSize = pageSize
                )
            }.onSuccess {
                callback(it.data())
            }.onFailure {
                showToast(getApplication(), "获取车队详情数据异常")
            }
        }
    }

}
