/*
 * Loads the dictionary items as a JSON array with the repository's headers and context; the
 * callback runs only on success, and failures are dropped.
 */
package app.publish

import app.util.fetchJsonList
import com.google.gson.JsonArray

internal suspend fun SourcePublishViewModel.fetchRoundDownOptions(callback: (JsonArray) -> Unit) {
    runCatching {
        val headers = repository.headers()
        fetchJsonList("https://api.example/" + "datacenter/dictionary/009/items", headers.asMap(), repository.context)
    }.onSuccess {
        callback(it.data())
    }
}
