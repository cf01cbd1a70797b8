/*
 * Awaits a suspend block that returns ArrayData and, when it succeeds, posts an ArrayDataTask that
 * pairs the result with the list request to the shared Handler.
 */
package app.network

import android.os.Handler
import com.company.core.base.ArrayData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ListLauncher(private val scope: CoroutineScope,
                   private val block: suspend () -> ArrayData<*>,
                   private val handlerRef: Ref.ObjectRef<Handler?>,
                   private val request: com.company.core.base.ListData<*, *>) {
    suspend fun execute() {
        // A failed request is ignored; only a successful result is posted to the handler.
        val data: ArrayData<*>? = try {
            block()
        } catch (e: Throwable) {
            null
        }

        if (data != null) {
            // The Ref is read at post time, so a handler cleared before the block finishes means
            // nothing is delivered.
            handlerRef.element?.post(ArrayDataTask(request, data))
        }
    }
}
