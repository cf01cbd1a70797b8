/*
 * Loads a dictionary item list through the view model's repository client and passes the reply's
 * data array to callback. invoke makes a fresh instance holding the scope and runs it from label
 * 0. Step 0 starts a GET and either finishes at once or suspends, and step 1 handles the resumed
 * reply. runCatching holds any failure, so a failure skips the callback, and the coroutine
 * completes with Unit either way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.transport.source

import app.util.getRequest
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class InitOrderStatusCoroutine(
    private val viewModel: SourceManageViewModel,
    private val callback: (JsonArray) -> Unit,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?>{

    /**
     * It is 0 on first entry and 1 after the request has been started.
     */
    var label = 0
    private var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a new instance from this one with the same view model and callback plus the given
        // scope; it constructs the instance but does not run it.
        return InitOrderStatusCoroutine(viewModel, callback, completion as Continuation<Any?>).also {
            it.scope = value
        }
    }

    override fun invoke(
        value: CoroutineScope, completion: Continuation<Any?>
    ): Any? {
        return InitOrderStatusCoroutine(viewModel, callback, completion).also {
            it.scope = value
        }.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result1 = result
        val response = when (label) {
            0 -> {
                result1.getOrThrow()
                runCatching {
                    // The repository is read at start time, so the client and type are those
                    // current when the coroutine begins.
                    val repository = viewModel.repository
                    label = 1
                    // Runs the request with this coroutine as its continuation
                    val request: suspend () -> Any? = {
                        getRequest(
                            "https://api.example/" + "datacenter/dictionary/011/items",
                            repository.httpManager.client(),
                            repository.type
                        )
                    }
                    val data = request.startCoroutineUninterceptedOrReturn(this)
                    if (data === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    // This generic cast checks only that the reply is a SimpleData; the type of
                    // its data is not verified here.
                    data as SimpleData<JsonArray>
                }
            }
            1 -> runCatching {
                result1.getOrThrow() as SimpleData<JsonArray>
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Callback runs only on success, on whichever thread executes this step.
        response.onSuccess { simpleData ->
            callback(simpleData.data())
        }
        return Unit
    }
}
