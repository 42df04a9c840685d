package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.lifecycle.u1;

import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.repository.CacheObserver;

import java.time.DayOfWeek;
import java.util.List;

import kotlinx.coroutines.flow.n2_2;
import kotlinx.coroutines.flow.z1_2;

/**
 * Holds the editable fields of one commuter route. A null route starts an empty form.
 */
public final class AddCommuterRouteViewModel extends u1 {
    public final CommuterRoute route;
    // Lazily injected repository
    public final Object repository;
    public final n2_2 via;
    public final n2_2 destination;
    public final n2_2 checkedDays;
    public final n2_2 outwardOnly;
    public final n2_2 outwardDeparture;
    public final n2_2 outwardDuration;
    public final n2_2 returnDeparture;
    public final n2_2 returnDuration;
    public final z1_2 saveRequests;
    public final z1_2 cancelRequests;
    public final z1_2 finishRequests;
    public final n2_2 origin;
    public final va.q_2 visibleRoutes;

    /**
     * Same as passing a null route: every field starts empty and outwardOnly starts false.
     */
    public AddCommuterRouteViewModel() {
        this(null);
    }

    public AddCommuterRouteViewModel(CommuterRoute commuterRoute) {
        this.route = commuterRoute;
        this.repository = n0.c_2.J(CacheObserver.class);
        Long returnDurationTime = null;
        this.origin = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getOrigin() : null);
        this.via = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getVia() : null);
        this.destination = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getDestination() : null);
        List<DayOfWeek> checkedDays = commuterRoute != null ? commuterRoute.getCheckedDays() : null;
        // Falls back to kotlin.collections.t.a instead of null, so checkedDays never holds null.
        this.checkedDays = kotlinx.coroutines.flow.q_2.c(checkedDays == null ? kotlin.collections.t.a : checkedDays);
        this.outwardOnly = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getOutwardJourneyOnly() : false);
        this.outwardDeparture = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getOutwardDepartureTime() : null);
        // The outward duration is boxed from a primitive, so it is null only when there is no
        // route. The return duration can be null even when a route exists.
        this.outwardDuration = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? Long.valueOf(commuterRoute.getOutwardDurationTime()) : null);
        this.returnDeparture = kotlinx.coroutines.flow.q_2.c(commuterRoute != null ? commuterRoute.getReturnDepartureTime() : null);
        if (commuterRoute != null) {
            returnDurationTime = commuterRoute.getReturnDurationTime();
        }
        this.returnDuration = kotlinx.coroutines.flow.q_2.c(returnDurationTime);
        this.saveRequests = kotlinx.coroutines.flow.q_2.b(0, 0, null, 6);
        this.cancelRequests = kotlinx.coroutines.flow.q_2.b(0, 0, null, 6);
        this.finishRequests = kotlinx.coroutines.flow.q_2.b(0, 0, null, 6);
        // Mode 3 of RouteActionLambda reads subscriptionsFlow from the repository and wraps it in
        // a MappedFlow.
        this.visibleRoutes = qc.w_2.i(new RouteActionLambda(this, 3));
    }
}
