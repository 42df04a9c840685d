/*
 * Keeps the state of a commuter route form. Each editable field is a MutableStateFlow seeded from
 * the route given at construction; when that route is null, as the no-argument constructor passes,
 * the fields start empty. Three shared flows without replay or buffer carry one-shot save, cancel
 * and finish events. visibleRoutes is built on first read by RouteActionLambda mode 3, which
 * resolves the repository and maps its subscriptions flow.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.CacheObserver;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddCommuterRouteViewModel extends ViewModel {
    /**
     * The route being edited, or null for a new one. The field flows copy its values once and do
     * not follow later changes to it.
     */
    public final CommuterRoute route;
    // Lazily injected repository
    public final Lazy<CacheObserver> repository;
    public final MutableStateFlow<Stop> via;
    public final MutableStateFlow<Stop> destination;
    public final MutableStateFlow<List<DayOfWeek>> checkedDays;
    public final MutableStateFlow<Boolean> outwardOnly;
    public final MutableStateFlow<LocalTime> outwardDeparture;
    public final MutableStateFlow<Long> outwardDuration;
    public final MutableStateFlow<LocalTime> returnDeparture;
    public final MutableStateFlow<Long> returnDuration;
    public final MutableSharedFlow<String> saveRequests;
    public final MutableSharedFlow<Boolean> cancelRequests;
    public final MutableSharedFlow<Object> finishRequests;
    public final MutableStateFlow<Stop> origin;
    public final Lazy visibleRoutes;

    public AddCommuterRouteViewModel() {
        this(null);
    }

    public AddCommuterRouteViewModel(CommuterRoute commuterRoute) {
        this.route = commuterRoute;
        // Holds a Lazy, so the CacheObserver is fetched only when getValue is first called, as
        // RouteActionLambda does.
        this.repository = n0.c_2.J(CacheObserver.class);
        Long returnDurationTime = null;
        // For a null route, origin, via, destination, both departure times and both durations all
        // start as null.
        this.origin = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getOrigin() : null);
        this.via = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getVia() : null);
        this.destination = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getDestination() : null);
        List<DayOfWeek> checkedDays = commuterRoute != null ? commuterRoute.getCheckedDays() : null;
        // Falls back to an empty list instead of null, so checkedDays never holds null.
        this.checkedDays = StateFlowKt.MutableStateFlow(checkedDays == null ? Collections.emptyList() : checkedDays);
        this.outwardOnly = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getOutwardJourneyOnly() : false);
        this.outwardDeparture = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getOutwardDepartureTime() : null);
        // The primitive outward duration is boxed so that the flow can also hold null for a new
        // route.
        this.outwardDuration = StateFlowKt.MutableStateFlow(commuterRoute != null ? Long.valueOf(commuterRoute.getOutwardDurationTime()) : null);
        this.returnDeparture = StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getReturnDepartureTime() : null);
        // returnDurationTime starts null and is replaced only when a route exists.
        if (commuterRoute != null) {
            returnDurationTime = commuterRoute.getReturnDurationTime();
        }
        this.returnDuration = StateFlowKt.MutableStateFlow(returnDurationTime);
        // Zero replay and zero buffer: an emit suspends until every current subscriber has taken
        // the value, and a value emitted while nobody collects is lost.
        this.saveRequests = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.cancelRequests = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.finishRequests = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // The mapping is built only when visibleRoutes is first read; after that the same
        // MappedFlow is reused.
        this.visibleRoutes = LazyKt.lazy((Function0) new RouteActionLambda(this, 3));
    }
}
