/*
 * Holds the suspended state of TrackingElsewhereMapper.emit so that it can resume later: the
 * pending result, a label and one saved object.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation
extends ContinuationImpl {

    Object L$0;
    int label;
    Object result;
    final TrackingElsewhereMapper this$0;

    public CollectContinuation(TrackingElsewhereMapper mapper, Continuation continuation) {
        super(continuation);
        this.this$0 = mapper;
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
