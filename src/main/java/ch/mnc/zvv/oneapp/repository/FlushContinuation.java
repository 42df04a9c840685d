/*
 * Holds the paused state of UsedPlaceRepository.recordStop. Three object slots carry values across
 * a pause, beside the resume label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final UsedPlaceRepository outer;

    public FlushContinuation(UsedPlaceRepository usedPlaceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = usedPlaceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters recordStop with this object as its continuation; whatever it returns is passed
        // straight back to the caller.
        return this.outer.recordStop(null, false, this);
    }
}
