package ui.appeal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.util.SharedPreferencesUtils
import app.util.postJson
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The appeal form's model (AppealActivity): the addresses of the photos shown, and the submit. */
class AppealViewModel(application: Application) : AndroidViewModel(application) {

    private val preferences by lazy { SharedPreferencesUtils(getApplication<Application>()) }

    /** The addresses of the uploaded photos, in upload order (PhotoRemoveAction drops one). */
    @JvmField
    val photoUrls = MutableLiveData<ArrayList<String>>(ArrayList())

    /** Sends an appeal about order [orderId] with [content] and the uploaded photo ids; [callback] gets code and message. */
    fun submit(orderId: String, content: String, photoIds: List<String>, callback: (Int, String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                postJson("https://api.transport.example/bus/compApp/v1/appeal/add", JsonObject().apply {
                    addProperty("orderId", orderId)
                    addProperty("content", content)
                    addProperty("uploadPicUrl", photoIds.joinToString(","))
                }, preferences.token, getApplication())
            }.onSuccess { callback(it.code, it.message) }
                .onFailure { if (it !is CancellationException) callback(-1, it.message ?: it.toString()) }
        }
    }
}
