/*
 * Holds the paused state of LatLngMapper.emit: label records the resume point, saved0 keeps one
 * value across the suspension, and result takes the resumed value.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class LegFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object saved0;
    int label;
    Object result;
    final LatLngMapper mapper;

    public LegFlowContinuation(LatLngMapper mapper, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this object so that it continues where it stopped.
        return this.mapper.emit(null, this);
    }
}
