/*
 * Holds the suspended state of CommonUtilKt.rxHttpPut between suspension and resumption. When the
 * awaited value arrives, invokeSuspend stores it in result and calls rxHttpPut again with this
 * object as its continuation, so the function continues where it stopped.
 */
package app.network;

import app.util.CommonUtilKt;
import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, xi = 48)
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.company.core.base.NetworkKt", f = "Network.kt", i = {}, l = {628}, m = "rxHttpPut", s = {})
public final class RxHttpPutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // The step to resume at; invokeSuspend sets its sign bit before re-entering.
    public int label;
    public java.lang.Object result;
    // Keeps values across the suspension for the resumed call to read back.
    public boolean spilledFlag;
    public java.lang.Object spilledFirst;
    
    public RxHttpPutContinuation(kotlin.coroutines.Continuation<? super RxHttpPutContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return CommonUtilKt.rxHttpPut(null, null, null, null, false, this);
    }
}
