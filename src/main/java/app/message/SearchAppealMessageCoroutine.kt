/*
 * Fetches the appeal notification with the given id using the repository's auth headers and
 * request context, and passes its JSON data to the callback when the code is 200.
 */
package app.message

import app.util.requestData
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAppealMessageCoroutine(
    viewModel: MessageViewModel,
    id: Int,
    callback:(JsonObject)->Unit
) {
    runCatching {
        val repository = viewModel.messageRepository
        requestData(
            "https://api.transport.example/bus/compApp/v1/appeal/notification/$id",
            repository.auth.headers(),
            repository.requestContext
        )
    }.onSuccess {
        // Other codes and thrown errors end without a callback.
        if (it.code == 200){
            callback(it.data())
        }
    }
}
