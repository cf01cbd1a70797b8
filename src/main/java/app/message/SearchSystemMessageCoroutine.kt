/*
 * Follows the same request flow as the other notification lookups, but parses the result as
 * MessageSystem and calls back only on a 200 code.
 */
package app.message

import app.util.requestTypedData
import com.company.transport.entity.MessageSystem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchSystemMessageCoroutine(
    viewModel: MessageViewModel,
    id:Int,
    callback:(MessageSystem)->Unit
) {
    runCatching {
        val repository = viewModel.messageRepository
        requestTypedData(
            "https://api.transport.example/bus/compApp/v1/announce/notification/$id",
            repository.auth.headers(),
            MessageSystem::class.java,
            repository.requestContext
        )
    }.onSuccess {
        // Any other code, or a thrown error, leaves the callback uncalled.
        if (it.code == 200){
            callback(it.data())
        }
    }
}
