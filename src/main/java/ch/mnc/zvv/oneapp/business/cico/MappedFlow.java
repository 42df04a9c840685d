/*
 * A Flow decorator that, on each collect, wraps the downstream collector in one of six collector
 * types chosen by kind. It then collects the upstream flow into that wrapper, so the wrapper does
 * the transformation. The result follows the suspend convention: COROUTINE_SUSPENDED is passed
 * through when the upstream suspends, and Unit is returned otherwise.
 */
package ch.mnc.zvv.oneapp.business.cico;

import ch.mnc.zvv.oneapp.business.commuterroutes.add.EmptyCheckFlowCollector;
import ch.mnc.zvv.oneapp.business.home.views.main.RouteCountFilterCollector;
import ch.mnc.zvv.oneapp.business.home.views.timetable.LocationPresenceCollector;
import ch.mnc.zvv.oneapp.business.timetable.services.LatLngMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow
implements Flow {

    public final int kind;
    /**
     * The source flow; it is collected anew on every call to collect.
     */
    public final Flow upstream;

    /**
     * Kinds: 0 JourneyNotReadyFilter, 1 TrackingElsewhereMapper, 2 EmptyCheckFlowCollector, 3
     * RouteCountFilterCollector, 4 LocationPresenceCollector, 5 LatLngMapper; 6, 7 and other
     * values, which nothing builds, are in MappedFlowLibraryRepeats.
     */
    public MappedFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    // Wraps the collector according to the kind, then collects the upstream flow into it.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Every branch builds a fresh wrapper for each collect, so no collector state is shared
        // between collections.
        switch (this.kind) {
            case 5: {
                LatLngMapper latLngMapper = new LatLngMapper(collector);
                // The comparison lets a suspension reach the caller; any other return value from
                // upstream is replaced by Unit.
                return this.upstream.collect(latLngMapper, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 4: {
                LocationPresenceCollector locationPresenceCollector = new LocationPresenceCollector(collector);
                return this.upstream.collect(locationPresenceCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 3: {
                RouteCountFilterCollector routeCountFilterCollector = new RouteCountFilterCollector(collector);
                return this.upstream.collect(routeCountFilterCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 2: {
                EmptyCheckFlowCollector emptyCheckFlowCollector = new EmptyCheckFlowCollector(collector);
                return this.upstream.collect(emptyCheckFlowCollector, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 1: {
                TrackingElsewhereMapper trackingElsewhereMapper = new TrackingElsewhereMapper(collector);
                return this.upstream.collect(trackingElsewhereMapper, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            }
            case 0: 
        }
        // Reached for kind 0 and for every kind without its own case, including negatives and
        // values above 5.
        JourneyNotReadyFilter journeyNotReadyFilter = new JourneyNotReadyFilter(collector);
        return this.upstream.collect(journeyNotReadyFilter, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
    }
}
