/*
 * Same flow as the JsonArray launcher, but for a JsonObject result: the block is awaited, then a
 * task wrapping the data and the callback holder is posted to the Handler.
 */
package app.network

import android.os.Handler
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class JsonObjectLauncher(private val scope: CoroutineScope,
                         private val block: suspend () -> SimpleData<JsonObject>,
                         private val handlerRef: Ref.ObjectRef<Handler?>,
                         private val request: CallbackHolderN<*>) {
    suspend fun execute() {
        // A failed request is ignored; only a successful result is posted to the handler.
        val data: SimpleData<JsonObject>? = try {
            block()
        } catch (e: Throwable) {
            null
        }

        if (data != null) {
            // A null handler in the Ref at this moment drops the result silently, with nothing
            // retried or queued.
            handlerRef.element?.post(SimpleDataTaskN(request, data))
        }
    }
}
