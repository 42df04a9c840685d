/*
 * Resumption state for HalftaxPlusRepository.fetchAccessToken: on resume it keeps the delivered
 * value and hands itself back to that method.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final HalftaxPlusRepository this$0;

    public FirstStepContinuation(HalftaxPlusRepository halftaxPlusRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = halftaxPlusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAccessToken( null, this);
    }
}
