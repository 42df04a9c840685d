/*
 * Holds the paused state of TravellerRepository.refreshTravellersIfStale. It keeps only the label
 * and the result, and it is built from any Continuation.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    int label;
    Object result;
    final TravellerRepository outer;

    public RefreshContinuation(TravellerRepository travellerRepository, Continuation continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of the label, for example 3 becomes 0x80000003, then re-enters
        // refreshTravellersIfStale with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshTravellersIfStale(this);
    }
}
