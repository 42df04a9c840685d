/*
 * Holds the paused state of TravellerRepository.hasUnpairedTravellers. One int value and two
 * object slots are kept across a pause, beside the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchContinuation extends ContinuationImpl {
    int savedInt0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository outer;

    public PrefetchContinuation(TravellerRepository travellerRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets bit 31 only; a label of 2 becomes 0x80000002 before
        // hasUnpairedTravellers runs again.
        this.label |= Integer.MIN_VALUE;
        return this.outer.hasUnpairedTravellers(null, this);
    }
}
