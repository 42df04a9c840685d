/*
 * Holds the suspended state of JourneyNotReadyFilter.emit so that it can resume later: the pending
 * result, a label and one saved object.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation
extends ContinuationImpl {

    Object L$0;
    int label;
    Object result;
    final JourneyNotReadyFilter this$0;

    public EmitContinuation(JourneyNotReadyFilter filter, Continuation continuation) {
        super(continuation);
        this.this$0 = filter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Under Kotlin's suspend convention, the sign bit marks this call as a resumption, so emit
        // continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
