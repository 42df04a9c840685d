/*
 * Carries the state of MapTripActivity.showJourneyOnMap across suspension. invokeSuspend stores
 * the value it is resumed with in result, marks label, and re-enters showJourneyOnMap with null
 * and this object.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class MapTripContinuation extends ab.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    int label;
    Object result;
    final MapTripActivity this$0;

    public MapTripContinuation(MapTripActivity mapTripActivity, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = mapTripActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE makes label negative and keeps its lower 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        MapTripActivity activity = this.this$0;
        int i = MapTripActivity.DEFAULT_CODE;
        return activity.showJourneyOnMap(null, this);
    }
}
