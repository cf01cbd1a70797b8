package h.e.c.pickup

import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getInfoCoroutine(
    viewModel: PickupViewModel,
    pickupCode: String,
    callback: (SimpleData<JsonObject>) -> Unit
) {
    runCatching {
        viewModel.paging.value.getInfo(pickupCode)
    }.onSuccess {
        // Callers receive only 200 responses; failures and other codes produce no callback.
        if (it.code == 200)
            callback(it)
    }
}
