/*
 * Continuation for the rxHttpGetJsonObject suspend function: saved0 and savedFlag keep its locals
 * across suspension, and invokeSuspend stores the awaited result and calls rxHttpGetJsonObject
 * again with this object so execution continues.
 */
package app.network;

import app.util.NetworkKt;
import kotlin.Metadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@Metadata(
        mv = {1, 5, 1},
        xi = 48
)
@DebugMetadata(
        c = "com.company.core.base.NetworkKt",
        f = "Network.kt",
        l = {628},
        m = "rxHttpGetJsonObject"
)
public final class RxHttpGetJsonObjectContinuation extends ContinuationImpl {
    public Object saved0;
    public boolean savedFlag;
    public Object result;
    public int label;

    public RxHttpGetJsonObjectContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE, e.g. label 1 to 0x80000001, flags this call as a resumption
        // rather than a new request.
        this.label |= Integer.MIN_VALUE;
        // Re-enter the suspend function with this continuation's saved state
        return NetworkKt.rxHttpGetJsonObject(null, null, null, false, this);
    }
}
