/*
 * Flow that wraps each downstream collector in a SensorDataEmitter and collects the upstream flow
 * through it.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {

    public final Flow upstream;

    public MappingFlow(Flow flow) {
        upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        SensorDataEmitter emitter = new SensorDataEmitter(flowCollector);
        Object object = upstream.collect(emitter, continuation);
        // Passes the suspend marker straight back so the caller suspends; any other completion is
        // reported as Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

}
