/*
 * Holds the paused state of SavedTripRepository.refreshTrips. It uses four object slots, the most
 * of any state holder here, plus the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final SavedTripRepository outer;

    public DeleteContinuation(SavedTripRepository savedTripRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = savedTripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the result is stored and the label flagged, refreshTrips runs again with this
        // object as its continuation.
        return this.outer.refreshTrips(this);
    }
}
