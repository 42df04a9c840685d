/*
 * Holds the paused state of TravellerRepository.getTravellersMerged. It has two saved object slots
 * plus the resume label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrateContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository outer;

    public MigrateContinuation(TravellerRepository travellerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the lower bits; for example 2 becomes 0x80000002, and
        // getTravellersMerged is then re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTravellersMerged(this);
    }
}
