/*
 * Runs a paged search with keyword, status and type through the view model's repository and passes
 * the reply's JsonObject data to callback. The page and page size are read from the view model
 * when the coroutine first runs. As in the other callback coroutines, runCatching catches a failed
 * or mistyped reply, which leaves callback uncalled, and a completed run returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.transport.source

import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SearchListCoroutine(
    private val viewModel: SourceManageViewModel,
    private val keyword: String,
    private val status: String,
    private val type: String,
    private val callback: (JsonObject) -> Unit,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?>{

    var label = 0
    private var scope: Any? = null
    override fun create(
        value: Any?, completion: Continuation<*>
    ): Continuation<Unit> {
        // Builds an independent instance carrying the same search arguments and the given scope;
        // invoke reuses this, so each launch starts at label 0.
        return SearchListCoroutine(
            viewModel, keyword, status, type, callback, completion as Continuation<Any?>
        ).also{
            it.scope = value
        }
    }

    override fun invoke(
        value: CoroutineScope, completion: Continuation<Any?>
    ): Any? {
        return (create(value, completion) as SearchListCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result1 = result
        val response = when (label) {
            0 -> {
                result1.getOrThrow()
                runCatching {
                    val repository = viewModel.repository
                    // For example, with page 2 and pageSize 20 in the view model, this run passes
                    // 2 and 20 to search even if the view model's page changes while the search is
                    // suspended.
                    val page = viewModel.page
                    val pageSize = viewModel.pageSize
                    // Set before the search starts so that a resumption returns through branch 1.
                    label = 1
                    // Runs the search with this coroutine as its continuation
                    val request: suspend () -> Any? = {
                        repository.search(
                            page, pageSize, keyword, status, type
                        )
                    }
                    val data = request.startCoroutineUninterceptedOrReturn(this)
                    if (data === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    data as SimpleData<JsonObject>
                }
            }
            // On the resumption path, an exception delivered by the search is rethrown and then
            // caught here.
            1 -> runCatching {
                result1.getOrThrow() as SimpleData<JsonObject>
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only a successful reply reaches callback.
        response.onSuccess { simpleData ->
            callback(simpleData.data())
        }
        return Unit
    }}
