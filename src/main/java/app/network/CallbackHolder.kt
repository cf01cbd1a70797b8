package app.network

import androidx.lifecycle.ViewModel
import com.company.core.base.ObjectData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The one holder of a request's callbacks; the classes below fix its data type. */
open class CallbackHolderW<T>(@JvmField val viewModel: ViewModel) {
    @JvmField
    var callback: (Int, String) -> Unit = { _, _ -> }
    @JvmField
    var onSuccess: (T) -> Unit = {}
}

/** Holder of a JSON array result. */
class CallbackHolder<V : ViewModel>(viewModel: V) : ObjectData<JsonArray, V>(viewModel) {
    init {
        callback = IntStringUnitLambda.instance
        onSuccess = JsonArrayConsumer.instance
    }
}

/** Holder of a JSON object result. */
class CallbackHolderN<V : ViewModel>(viewModel: V) : ObjectData<JsonObject, V>(viewModel) {
    init {
        callback = IntStringUnitLambdaB.instance
        onSuccess = JsonObjectConsumer.instance
    }
}
