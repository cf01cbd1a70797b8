package app.message

// Messages (issue 13): the names the search coroutines read, and the message list the centre pages through.

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.getJsonSuspend
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

val MessageRepository.auth: SharedPreferencesUtils get() = preferences

val MessageRepository.requestContext: Context get() = context

/** One page of the user's messages of every kind, newest first: {records, total}. */
suspend fun MessageRepository.searchMessage(page: Int, pageSize: Int): SimpleData<JsonObject> =
    getJsonSuspend(
        "https://api.transport.example/bus/compApp/v1/all/notifications?page=$page&pageSize=$pageSize",
        preferences.headers(), context
    )

/** Loads one page of messages; [callback] gets the page ({records, total}) of a 200 reply. */
fun MessageViewModel.searchList(page: Int, pageSize: Int, callback: (JsonObject) -> Unit) {
    viewModelScope.launch {
        runCatching { messageRepository.searchMessage(page, pageSize) }
            .onSuccess { if (it.code == 200) callback(it.data()) }
    }
}
