package app.transport.source

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.postRequest
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** View model of the cargo-source manage list; the dismantle list shares it with its rows. */
class SourceManageViewModel(application: Application) : AndroidViewModel(application) {
    var page = 1
    var pageSize = 10

    private val preferences by lazy { SharedPreferencesUtils(getApplication()) }

    /** Unsubscribes (退订) the held contract [serialNumber]; [done] runs after a success, the reply's message shows. */
    fun unsubscribe(serialNumber: String, done: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                postRequest(
                    "https://api.freight.example/product/compApp/v1/contracts/inventory/unsubscribe/$serialNumber",
                    JsonObject(), preferences.token, getApplication()
                )
            }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure {
                ToastUtils.showToast(getApplication(), "退订失败")
            }
        }
    }
}
