/*
 * Runs this screen's network requests on viewModelScope, wrapping each in runCatching so thrown
 * errors are dropped without a result. Appraisal items, state changes and appraisal results go
 * back through callbacks, while notification counts are published through the counts LiveData. The
 * repository is built on first use and supplies headers and context for the direct requests.
 */
package app.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.Appraise
import app.util.getJsonSuspend
import app.util.postJsonSuspend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class MessageViewModel(application: Application) : AndroidViewModel(application), Appraise {

    val messageRepository: MessageRepository by lazy {
        MessageRepository(getApplication<Application>())
    }

    /**
     * Only a 200 response updates this, so observers see no change on failure.
     */
    val counts: MutableLiveData<JsonObject> = MutableLiveData()

    override fun initAppraise(callback: (JsonArray) -> Unit) {
        viewModelScope.launch {
            runCatching {
                postJsonSuspend(
                    "https://api.transport.example/datacenter/dictionary/023/items",
                    messageRepository.preferences.headers(),
                    messageRepository.context
                )
            }
                .onSuccess {
                    // Other codes never invoke the callback, so callers get no signal.
                    if (it.code == 200) {
                        callback(it.data())
                    }
                }
        }
    }

    fun changeState(notifyIds: String, changeState: Int, notifyType: Int, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            // Here the callback receives any response code, so callers must check it themselves.
            runCatching { messageRepository.changeState(notifyIds, changeState, notifyType) }
                .onSuccess { callback(it.code, it.message) }
        }
    }

    fun searchMessageCount() {
        viewModelScope.launch {
            runCatching {
                getJsonSuspend(
                    "https://api.transport.example/bus/compApp/v1/all/notificationCount",
                    messageRepository.preferences.headers(),
                    messageRepository.context
                )
            }
                .onSuccess {
                    if (it.code == 200) {
                        // Assigning value directly works because viewModelScope launches on the
                        // main dispatcher.
                        counts.value = it.data!!
                    }
                }
        }
    }

    fun setAppraise(notifyId: Int, score: Int, appraise: String, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                messageRepository.setAppraise(notifyId, score, appraise)
            }.onSuccess {
                callback(it.code, it.message)
            }
        }
    }
}
