/*
 * Fetches the temporary product as a JSON object with the repository's headers and context; the
 * callback runs only on success, and failures are dropped.
 */
package app.publish

import app.util.fetchJson
import com.google.gson.JsonObject

internal suspend fun SourcePublishViewModel.temporaryProductAction(callback: (JsonObject) -> Unit){
    runCatching {
        val headers = repository.headers()
        fetchJson("https://api.example/" + "product/compApp/v1/getTemporaryProduct", headers.asMap(), repository.context)
    }.onSuccess {
        callback(it.data())
    }
}
