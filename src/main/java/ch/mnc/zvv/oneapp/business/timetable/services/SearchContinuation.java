/*
 * Holds the paused state of VehicleRouteLoader.loadVehicleFlow; with no saved fields, only label
 * and the resumed result carry over.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final VehicleRouteLoader loader;

    public SearchContinuation(VehicleRouteLoader self, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.loader = self;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadVehicleFlow with this object so that it continues where it paused.
        return this.loader.loadVehicleFlow(null, this);
    }
}
