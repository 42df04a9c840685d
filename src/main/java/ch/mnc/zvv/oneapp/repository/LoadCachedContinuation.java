/*
 * Holds the paused state of TravellerRepository.copyZalririxIds. It has one object slot, a resume
 * label and the last delivered result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCachedContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final TravellerRepository outer;

    public LoadCachedContinuation(TravellerRepository travellerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters copyZalririxIds with this object after recording the result, and returns that
        // call's value unchanged.
        return this.outer.copyZalririxIds(null, this);
    }
}
