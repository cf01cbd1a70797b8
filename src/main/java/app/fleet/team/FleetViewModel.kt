package app.fleet.team

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ToastUtils
import com.company.transport.entity.Driver
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The fleet screens' model: owns the fleet repository; the coroutines of app.fleet.team run in its scope. */
class FleetViewModel(application: Application) : AndroidViewModel(application) {

    val repository: FleetRepository by lazy { FleetRepository(getApplication<Application>()) }

    /** One page of the company's fleets; [callback] gets the page ({records, total}) of a 200 reply. */
    fun searchList(page: Int, pageSize: Int, callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.searchList(page, pageSize) }
                .onSuccess { if (it.code == 200) callback(it.data()) }
        }
    }

    /** Creates a fleet; [callback] gets the reply's code and message. */
    fun addTeam(teamName: String, isVirtual: Int, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.addTeam(teamName, isVirtual) }
                .onSuccess { callback(it.code, it.message) }
        }
    }

    /** Puts driver [userId] with car [transportationId] into fleet [teamId]; [callback] gets code and message. */
    fun addUser(teamId: Long, userId: Long, transportationId: Long, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.addUser(teamId, userId, transportationId) }
                .onSuccess { callback(it.code, it.message) }
                .onFailure { if (it !is CancellationException) callback(-1, it.message ?: "") }
        }
    }

    /** Switches the car driver [userId] drives in fleet [teamId]; [callback] gets code and message. */
    fun updateCar(teamId: Long, userId: Long, transportationId: Long, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.updateCar(teamId, userId, transportationId) }
                .onSuccess { callback(it.code, it.message) }
                .onFailure { if (it !is CancellationException) callback(-1, it.message ?: "") }
        }
    }

    /** One page of the company's drivers whose name holds [name], for the driver picker. */
    fun searchUserList(page: Int, pageSize: Int, name: String, callback: (List<Driver>) -> Unit) {
        viewModelScope.launch {
            runCatching { repository.searchUserList(page, pageSize, name) }
                .onSuccess { if (it.code == 200) callback(ToastUtils.parseList(it.data(), Driver::class.java)) }
        }
    }
}
