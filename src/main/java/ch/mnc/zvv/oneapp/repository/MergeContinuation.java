/*
 * Holds the paused state of TripRepository.findFirstTrip. Three object slots are carried across a
 * pause, along with the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final TripRepository outer;

    public MergeContinuation(TripRepository tripRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the result is saved and the label's top bit set, findFirstTrip is entered again
        // with this object as its continuation.
        return this.outer.findFirstTrip(null, null, null, this);
    }
}
