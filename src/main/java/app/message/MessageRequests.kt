package app.message

// Messages: the names the search coroutines read, and the message list the centre pages through.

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

/** The user's reply [content] to appeal [notifyId], with the ids of its uploaded images ("id1,id2"). */
suspend fun MessageRepository.reply(notifyId: Int, content: String, uploadPicUrl: String): SimpleData<JsonObject> =
    app.util.postJson("https://api.transport.example/bus/compApp/v1/appeal/reply", JsonObject().apply {
        addProperty("notifyId", notifyId)
        addProperty("content", content)
        addProperty("uploadPicUrl", uploadPicUrl)
    }, preferences.token, context)

/** The user closes appeal [notifyId] as resolved. */
suspend fun MessageRepository.replyComplete(notifyId: Int): SimpleData<JsonObject> =
    app.util.postJson("https://api.transport.example/bus/compApp/v1/appeal/complete", JsonObject().apply {
        addProperty("notifyId", notifyId)
    }, preferences.token, context)

/** Sends a reply to an appeal; [callback] gets the reply's code and message. */
fun MessageViewModel.reply(notifyId: Int, content: String, uploadPicUrl: String, callback: (Int, String) -> Unit) {
    viewModelScope.launch {
        runCatching { messageRepository.reply(notifyId, content, uploadPicUrl) }
            .onSuccess { callback(it.code, it.message) }
    }
}

/** Closes an appeal as resolved; [callback] gets the reply's code and message. */
fun MessageViewModel.replyComplete(notifyId: Int, callback: (Int, String) -> Unit) {
    viewModelScope.launch {
        runCatching { messageRepository.replyComplete(notifyId) }
            .onSuccess { callback(it.code, it.message) }
    }
}
