/*
 * Flow that passes each source value through a JourneyStateFilter wrapped around the downstream
 * collector.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class JourneyStateFilteringFlow implements Flow {
    public final Flow source;

    public JourneyStateFilteringFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new filter per collect call keeps collectors apart; a suspended source returns its
        // marker, otherwise Unit once collection ends.
        Object collect = this.source.collect(new JourneyStateFilter(collector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
