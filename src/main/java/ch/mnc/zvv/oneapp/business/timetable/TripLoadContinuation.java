/*
 * Resumption object for AbstractTimetableMapActivity.loadLegRoutes, with six object slots plus the
 * result and label.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TripLoadContinuation extends ab.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final AbstractTimetableMapActivity activity;

    public TripLoadContinuation(AbstractTimetableMapActivity abstractTimetableMapActivity, ab.c_2 completion) {
        super(completion);
        this.activity = abstractTimetableMapActivity;
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the second; the highest bit of
        // label is set just before.
        return this.activity.loadLegRoutes(null, this);
    }
}
