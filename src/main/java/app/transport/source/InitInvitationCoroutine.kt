/*
 * Fetches capacity-invitation data for a serial number using the client and type from the view
 * model's state, and returns the reply to the awaiting caller. Unlike the callback-based
 * coroutines beside it, this one does not catch failures; they reach the caller through
 * getOrThrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transport.source

import app.util.requestData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class InitInvitationCoroutine(
    private val viewModel: TransportInviteViewModel,
    private val serialNumber: String,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion),
    Function1<Continuation<Any?>, Any?>{

    /**
     * Selects the branch: 0 sends the request, and 1 takes its result after a suspension.
     */
    var label = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        return InitInvitationCoroutine(
            viewModel, serialNumber, completion
        ).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result1 = result
        when (label) {
            0 -> {
                result1.getOrThrow()
                // The state and serial number are read into locals before the request lambda is
                // built, so the lambda uses the values read at this moment.
                val transportViewInvitaionUiState = viewModel.state
                val serialNumber = serialNumber
                // Changed first so that a resumption re-enters at branch 1.
                label = 1
                // Runs the request with this coroutine as its continuation
                val request: suspend () -> Any? = {
                    requestData(
                        "https://api.example/product/compApp/v1/contracts/capacity/invitation?serialNumber="
                                + serialNumber,
                        transportViewInvitaionUiState.httpManager.client(),
                        transportViewInvitaionUiState.type
                    )
                }
                val response = request.startCoroutineUninterceptedOrReturn(this)
                if (response === coroutineSuspended) {
                    return coroutineSuspended
                }
                return response
            }
            1 -> {
                // Returns the resumed reply, or rethrows its failure to the caller.
                return result1.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
