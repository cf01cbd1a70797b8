/*
 * Holds the suspended state of CommonUtilKt.rxHttpPostObject so a coroutine can resume it. When
 * the awaited value arrives, invokeSuspend stores it in result and calls rxHttpPostObject again
 * with this object as its continuation, so the function picks up from the step it had reached.
 */
package app.network;

import app.util.CommonUtilKt;
import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, xi = 48)
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.company.core.base.NetworkKt", f = "Network.kt", i = {}, l = {628}, m = "rxHttpPostObject", s = {})
public final class RxHttpPostObjectContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // The step to resume at; invokeSuspend sets its sign bit before re-entering the function.
    public int label;
    public java.lang.Object result;
    public boolean spilledFlag;
    // These fields keep values across the suspension so the resumed call can read them back from
    // this object.
    public java.lang.Object spilledFirst;
    public java.lang.Object spilledSecond;
    
    public RxHttpPostObjectContinuation(kotlin.coroutines.Continuation<? super RxHttpPostObjectContinuation> $completion) {
        super((kotlin.coroutines.Continuation) $completion);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return CommonUtilKt.rxHttpPostObject(null, null, null, null, null, false, this);
    }
}
