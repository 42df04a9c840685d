/*
 * Holds the paused state of TimetableRealtimeService.observeLeg; with no saved fields, only label
 * and the resumed result survive a suspension.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class TripLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TimetableRealtimeService service;

    public TripLoadContinuation(TimetableRealtimeService self, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.service = self;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters observeLeg with this object so that it resumes at label.
        return this.service.observeLeg(null, this);
    }
}
