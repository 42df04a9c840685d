/*
 * A Flow that, when collected, collects its upstream flow through a LegProgressCollector. That
 * collector is built from the downstream collector, the stored leg, the messages list and the
 * service, so upstream values reach a collector that holds the downstream one together with the
 * leg context.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

import ch.mnc.zvv.oneapp.models.TripResponse;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class TripLegFlow implements Flow<Object> {
    public final Flow upstream;
    public final TripResponse.Leg leg;
    public final List messages;
    public final TimetableRealtimeService service;

    public TripLegFlow(Flow upstream, TripResponse.Leg leg, List messages, TimetableRealtimeService service) {
        this.upstream = upstream;
        this.leg = leg;
        this.messages = messages;
        this.service = service;
    }

    @Override
    public final Object collect(FlowCollector p0, kotlin.coroutines.Continuation $completion) {
        List list = this.messages;
        TimetableRealtimeService timetableRealtimeService = this.service;
        TripResponse.Leg leg = this.leg;
        // A new collector is built for each collect call, so separate collections never share
        // collector state.
        LegProgressCollector transform = new LegProgressCollector(p0, leg, list, timetableRealtimeService);
        Object collect = this.upstream.collect(transform, $completion);
        // The suspension marker goes back unchanged so the caller suspends as well; otherwise
        // Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
