/*
 * Fetches a transport capacity detail by id with the repository's headers and context; the
 * callback runs only on success, and failures are ignored.
 */
package app.publish

import app.util.fetchJson
import com.google.gson.JsonObject

internal suspend fun FreightPublishViewModel.getDetailAction(transportId: String, callback: (JsonObject) -> Unit) {
    runCatching {
        val common = repositoryLazy.value
        fetchJson("https://api.example/transport/compApp/v1/transportCapacity/$transportId", common.headers().asMap(), common.context)
    }.onSuccess {
        callback(it.data())
    }
}
