/*
 * Continuation for the rxHttpDelete overload whose fourth parameter is an object: it keeps one
 * saved local and, on completion, calls rxHttpDelete again with itself to continue from the stored
 * label.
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
        m = "rxHttpDelete"
)
public final class RxHttpDeleteOverloadContinuation extends ContinuationImpl {
    public Object saved0;
    public Object result;
    public int label;

    public RxHttpDeleteOverloadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label, e.g. 2 becoming 0x80000002, tells the function it is being
        // resumed, not called anew.
        this.label |= Integer.MIN_VALUE;
        // Re-enter the suspend function with this continuation's saved state
        return NetworkKt.rxHttpDelete(null, null, null, null, this);
    }
}
