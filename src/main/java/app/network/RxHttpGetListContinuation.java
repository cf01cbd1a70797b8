/*
 * Continuation for the generic rxHttpGetList suspend function: saved0, saved1 and savedFlag keep
 * its locals across suspension, and invokeSuspend stores the awaited result and calls
 * rxHttpGetList again with this object to continue.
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
        m = "rxHttpGetList"
)
public final class RxHttpGetListContinuation<T> extends ContinuationImpl {
    public Object saved0;
    public Object saved1;
    public boolean savedFlag;
    public Object result;
    public int label;

    public RxHttpGetListContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE, e.g. label 1 to 0x80000001, marks this as a resumption so the
        // function reads its state from this object.
        this.label |= Integer.MIN_VALUE;
        // Re-enter the suspend function with this continuation's saved state
        return NetworkKt.rxHttpGetList(null, null, null, null, false, this);
    }
}
