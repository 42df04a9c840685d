/*
 * Holds the paused state of SavedTripRepository.getTripStatus. It keeps a single saved object slot
 * with the label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpireContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final SavedTripRepository outer;

    public ExpireContinuation(SavedTripRepository savedTripRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = savedTripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low label bits; for example 1 becomes 0x80000001, and getTripStatus is
        // then re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTripStatus(null, this);
    }
}
