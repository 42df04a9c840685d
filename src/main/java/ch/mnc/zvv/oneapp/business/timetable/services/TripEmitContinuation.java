/*
 * Holds the paused state of TimetableRealtimeService.getLegProgress: label records the resume
 * point, and saved0 to saved2 carry three values across a suspension.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class TripEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object saved0;
    Object saved1;
    Object saved2;
    int label;
    Object result;
    final TimetableRealtimeService service;

    public TripEmitContinuation(TimetableRealtimeService self, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.service = self;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLegProgress with this object, which now holds the result delivered on
        // resumption.
        return this.service.getLegProgress(null, null, this);
    }
}
