/*
 * Loads the list of appraisal options and sends appraisal comments for a carrier, with every
 * request using the token and context of a lazily built repository. Two callback holders are also
 * created here, each given this view model as its owner.
 */
package app.carry.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network.CallbackHolder
import app.network.CallbackHolderN
import app.base.Appraise
import app.util.fetchJsonArray
import app.util.postJsonCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class CarryViewModel(application: Application) : AndroidViewModel(application), Appraise {

    internal val repository by lazy { CarryRepository(getApplication()) }

    @JvmField
    val info = CallbackHolder<CarryViewModel>(this)
    val list = CallbackHolderN<CarryViewModel>(this)

    override fun initAppraise(callback: (value: JsonArray) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // Only a reply with code 200 reaches the callback; a thrown error or any other
                // code ends without calling it.
                fetchJsonArray("https://api.transport.example/datacenter/dictionary/026/items", repository.config().token(), repository.context)
            }.onSuccess { data ->
                if (data.code == 200) {
                    callback(data.data!!)
                }
            }
        }
    }

    fun setAppraise(
        serialNumber: String,
        score: Int,
        content: String,
        callback: (code: Int, msg: String) -> Unit
    ) {
        // Serial number, content and score form one JSON body, which is passed with callback and
        // the non-null token to postJsonCallback.
        val query = JsonObject().apply {
            addProperty("serialNumber", serialNumber)
            addProperty("content", content)
            addProperty("score", score)
        }
        postJsonCallback("https://api.transport.example/product/compApp/v1/contracts/product/comment", query, repository.config().token()!!, callback, repository.context)
    }
}
