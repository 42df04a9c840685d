/*
 * No-argument action for one commuter route, chosen by kind. Kind 0 opens the timetable for the
 * route, and any other kind shows the route in a bottom sheet through BottomSheetHost. Both paths
 * return the unit singleton b0_2.a.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

import android.content.Context;

import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableHelpersKt;
import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.models.Stop;

import pb.BottomSheetHost;

import va.b0_2;

public final class RouteActionCallback implements ib.a_2 {
    public final int kind;
    public final Context context;
    public final CommuterRoute route;

    public RouteActionCallback(Context context, CommuterRoute commuterRoute, int i) {
        this.kind = i;
        this.context = context;
        this.route = commuterRoute;
    }

    @Override
    public final Object invoke() {
        b0_2 unit = b0_2.a;
        CommuterRoute route = this.route;
        switch (this.kind) {
            case 0:
                Context context = this.context;
                int i = TimetableActivity.DEFAULT_REQUEST_CODE;
                // swap direction when the return trip is the closer one
                Stop from = route.getReturnTimeIsCloser() ? route.getDestination() : route.getOrigin();
                // Example: for a route from A to B via C where getReturnTimeIsCloser() is true,
                // the timetable opens from B to A, and C stays the via stop either way.
                Stop to = route.getReturnTimeIsCloser() ? route.getOrigin() : route.getDestination();
                Stop via = route.getVia();
                TimetableHelpersKt.openTimetable(context, from, to, via, null, 0L, null, 240);
                return unit;
            default:
                int i2 = CommuterRouteDetailActivity.DEFAULT_VALUE;
                BottomSheetHost.show(this.context, route);
                return unit;
        }
    }
}
