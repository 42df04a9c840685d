/*
 * Resumption object for AbstractTimetableMapActivity.fetchJourneyDetail, holding only the result
 * and label.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TripSearchContinuation extends ab.c_2 {
    int label;
    Object result;
    final AbstractTimetableMapActivity activity;

    public TripSearchContinuation(AbstractTimetableMapActivity abstractTimetableMapActivity, ab.c_2 completion) {
        super(completion);
        this.activity = abstractTimetableMapActivity;
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument, after setting the highest bit of label and storing
        // the result.
        return this.activity.fetchJourneyDetail(null, this);
    }
}
