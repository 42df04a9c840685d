/*
 * Holds the paused state of TripRepository.getCommuterTrips. It keeps no locals, only the label
 * and the latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersistContinuation extends ContinuationImpl {
    int label;
    Object result;
    final TripRepository outer;

    public PersistContinuation(TripRepository tripRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added while the resume point stays in the low bits, so 1 reads
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getCommuterTrips(null, null, false, this);
    }
}
