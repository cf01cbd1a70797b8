/*
 * Loads one notification by id, parsed as a Message, through the view model's repository, and
 * calls back only on a 200 code.
 */
package app.message

import app.util.requestTypedData
import com.company.transport.entity.Message
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchMessageCoroutine(
    viewModel: MessageViewModel,
    id:Int,
    callback:(Message)->Unit
) {
    // A thrown request is caught here, so the caller then gets no callback and no error.
    runCatching {
        val repository = viewModel.messageRepository
        requestTypedData(
            "https://api.transport.example/bus/compApp/v1/remind/notification/$id",
            repository.auth.headers(),
            Message::class.java,
            repository.requestContext
        )
    }.onSuccess {
        if (it.code == 200){
            callback(it.data())
        }
    }
}
