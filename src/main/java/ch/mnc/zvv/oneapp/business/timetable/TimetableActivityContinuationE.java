/*
 * Resumption object for TimetableActivity.fetchDetails, holding the result and label between
 * calls.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TimetableActivityContinuationE extends ab.c_2 {
    Object L$0;
    int label;
    Object result;
    final TimetableActivity activity;

    public TimetableActivityContinuationE(TimetableActivity timetableActivity, ab.c_2 completion) {
        super(completion);
        this.activity = timetableActivity;
    }

    @Override
    public final Object invokeSuspend(Object var1) {

        this.result = var1;
        // The highest bit of label is set before this object is passed back into fetchDetails
        // along with the result stored above.
        this.label |= Integer.MIN_VALUE;
        return this.activity.fetchDetails(this);
    }
}
