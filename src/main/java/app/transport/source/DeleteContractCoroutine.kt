/*
 * Deletes a contract by id through the view model's repository client and reports the reply's code
 * to callback. Each invoke builds a new instance carrying the scope, so every launch runs its own
 * label from 0. runCatching holds any failure from the request, a resumed exception or a wrong
 * reply type. In that case the callback is simply not called, and the coroutine still completes
 * with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.transport.source

import app.util.deleteRequest
import com.company.core.base.SimpleData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class DeleteContractCoroutine(
    private val viewModel: SourceManageViewModel,
    private val contractId: String,
    private val callback: (Int) -> Unit,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?>{

    var label = 0
    private var scope: Any? = null
    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> {
        // create and invoke both copy the constructor values into a new instance, so this object's
        // own label is never advanced by a launch.
        return DeleteContractCoroutine(viewModel, contractId, callback, completion as Continuation<Any?>).also {
            it.scope = value
        }
    }

    override fun invoke(
        value: CoroutineScope, completion: Continuation<Any?>
    ): Any? {
        return DeleteContractCoroutine(viewModel, contractId, callback, completion).also {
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
                    val repository = viewModel.repository
                    // Set before starting so that a later resumption lands in branch 1 rather than
                    // repeating the delete.
                    label = 1
                    // Runs the request with this coroutine as its continuation
                    val request: suspend () -> Any? = {
                        deleteRequest(
                            "https://api.example/product/compApp/v1/contract/" + contractId,
                            repository.httpManager.client(),
                            repository.type
                        )
                    }
                    val data = request.startCoroutineUninterceptedOrReturn(this)
                    if (data === coroutineSuspended) {
                        // This return leaves invokeSuspend directly from inside runCatching, and
                        // the callback runs later, on resumption.
                        return coroutineSuspended
                    }
                    data as SimpleData<*>
                }
            }
            // On resumption the delivered result is unwrapped and cast; a failed request or a
            // value that is not a SimpleData becomes a failure here.
            1 -> runCatching {
                result1.getOrThrow() as SimpleData<*>
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only a successful reply reaches callback; for example, a resumed network exception skips
        // it.
        response.onSuccess { simpleData ->
            callback(simpleData.code)
        }
        return Unit
    }
}
