package app.publish

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** The state of the capacity publish form: the capacity, its split profit and its route lines. */
class FreightPublishViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val transportInfoVo = MutableLiveData(JsonObject())

    @JvmField
    val splitProfit = MutableLiveData(JsonObject())

    @JvmField
    val transportLines = MutableLiveData(JsonArray().apply { add(JsonObject()) })

    /** What clearing the form puts back: no lines (the form then starts one empty line). */
    @JvmField
    val emptyTransportLines = JsonArray()

    /** The preview's agreement tick: 1 ticked, 0 not. */
    @JvmField
    val result = MutableLiveData(0)

    val repositoryLazy: Lazy<FreightRepository> = lazy { FreightRepository(application) }

    val context: Context
        get() = getApplication()

    /** Sets [key] of the object [target] holds and tells its observers. */
    fun setField(target: MutableLiveData<JsonObject>, key: String, value: Any?) {
        val obj = target.value ?: JsonObject()
        put(obj, key, value)
        target.value = obj
    }

    /** Sets [key] of line [index] (made when missing); the lines' observers are not told. */
    fun setLineField(key: String, value: String, index: Int) = updateField(key, value, index)

    /** Sets [key] of line [index] with a figure the route cost computed; observers are not told. */
    fun updateField(key: String, value: Any?, index: Int) {
        val lines = transportLines.value ?: JsonArray().also { transportLines.value = it }
        while (lines.size() <= index) lines.add(JsonObject())
        put(lines[index].asJsonObject, key, value)
    }

    private fun put(obj: JsonObject, key: String, value: Any?) {
        when (value) {
            null -> obj.add(key, JsonNull.INSTANCE)
            is Number -> obj.addProperty(key, value)
            is Boolean -> obj.addProperty(key, value)
            is JsonElement -> obj.add(key, value)
            else -> obj.addProperty(key, value.toString())
        }
    }

    /** Loads a capacity for editing. */
    fun getDetail(serialNumber: String, callback: (JsonObject) -> Unit) {
        viewModelScope.launch { getDetailAction(serialNumber, callback) }
    }

    /** Finds the coordinates of a place picked by name ("province city area"). */
    fun queryLocation(names: String, callback: (Double, Double) -> Unit) {
        viewModelScope.launch {
            runCatching { repositoryLazy.value.searchPlace(names) }.onSuccess {
                val results = it.getAsJsonArray("results")
                if (ToastUtils.getInt(it, "status") == 0 && results != null && results.size() > 0) {
                    val location = results[0].asJsonObject.getAsJsonObject("location")
                    callback(location.get("lng").asDouble, location.get("lat").asDouble)
                } else {
                    ToastUtils.showToast(context, "未找到该地址的位置")
                }
            }.onFailure { ToastUtils.showToast(context, "获取位置异常") }
        }
    }

    /** The driving route between two "lat,lng" points, as the map service answers it. */
    fun queryRoute(origin: String, destination: String, callback: (JsonObject) -> Unit) {
        viewModelScope.launch {
            runCatching { repositoryLazy.value.route(origin, destination) }
                .onSuccess(callback)
                .onFailure { ToastUtils.showToast(context, "获取路线异常") }
        }
    }

    /** Publishes [body]; [done] runs after a reply of code 200. */
    fun publish(body: JsonObject, done: () -> Unit) {
        viewModelScope.launch {
            runCatching { repositoryLazy.value.publish(body) }
                .onSuccess {
                    ToastUtils.showToast(context, it.message)
                    done()
                }
                .onFailure { ToastUtils.showToast(context, it.message ?: "网络异常") }
        }
    }
}
