package app.network

import android.os.Handler
import com.company.core.base.SimpleData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ObjectLauncher(private val scope: CoroutineScope,
                     private val block: suspend () -> SimpleData<*>,
                     private val handlerRef: Ref.ObjectRef<Handler?>,
                     private val request: CallbackHolderW<*>) {
    suspend fun execute() {
        // A failed request is ignored; only a successful result is posted to the handler.
        val data: SimpleData<*>? = try {
            block()
        } catch (e: Throwable) {
            null
        }

        if (data != null) {
            // The handler is read only once the result arrives; whichever handler is set then
            // receives it, and null drops it.
            handlerRef.element?.post(SimpleDataTaskW(request, data))
        }
    }
}
