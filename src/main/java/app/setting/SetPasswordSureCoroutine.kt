/*
 * Posts the password form as JSON, with password and againword replaced by their encrypted values,
 * and returns the server's reply to the awaiting caller. invokeSuspend is a two-step state machine
 * keyed on label: step 0 builds and starts the request, and step 1 receives the request's result
 * after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.setting

import app.core.util.encrypt
import app.util.postRequest
import app.util.toJsonString
import com.google.gson.JsonParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class SetPasswordSureCoroutine(
    private val model: SetPasswordModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    /**
     * It is 0 before the request starts and 1 once the request is in flight, and it picks the
     * branch a resumption enters.
     */
    var label = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        return SetPasswordSureCoroutine(model, completion).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result1 = result
        val uiState: SetPasswordUiState
        val form: SetPasswordForm?
        when (label) {
            0 -> {
                // Rethrows if the coroutine was started with a failure.
                result1.getOrThrow()
                uiState = model.uiState
                form = model.form.value
                // Set before starting the request so that, if the request suspends and later
                // resumes this object, invokeSuspend enters branch 1 instead of sending the form
                // again.
                label = 1
                val url = "https://api.example/" + "user/compApp/v1/password/set"
                // The form must be non-null here; a null form throws before any request is sent.
                val body = JsonParser.parseString(form!!.toJsonString()).asJsonObject
                // addProperty overwrites the plain field already serialized from the form with the
                // encrypted value.
                body.addProperty("password", form?.let { it.password.encrypt() })
                body.addProperty("againword", form?.let { it.againword.encrypt() })
                // Runs the request with this coroutine as its continuation
                val request: suspend () -> Any? = {
                    postRequest(
                        url,
                        body,
                        uiState.httpManager.client(),
                        uiState.type
                    )
                }
                val response = request.startCoroutineUninterceptedOrReturn(this)
                // COROUTINE_SUSPENDED means the reply arrives later through resumption; any other
                // value is the finished reply.
                if (response === coroutineSuspended) {
                    return coroutineSuspended
                }
                return response
            }

            1 -> {
                // Returns the resumed reply, or rethrows the request's failure to the caller.
                return result1.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
