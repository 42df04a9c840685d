/*
 * A Flow that, when collected, collects its source flow through a MotionDataCollector wrapping the
 * downstream collector together with the pipeline. No values pass directly from source to the
 * downstream collector; they go through that wrapper.
 */
package com.zalririx.sdk.internal;

import base.Unit;
import continuations.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SensorDataFlow implements Flow {
    public final SensorDataPipeline pipeline;
    public final Flow source;

    public SensorDataFlow(Flow flow, SensorDataPipeline sensorDataPipeline) {
        this.source = flow;
        this.pipeline = sensorDataPipeline;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new MotionDataCollector(flowCollector, this.pipeline), continuation);
        // A suspension marker is passed up as is; once source collection finishes, Unit is
        // returned in place of source's own result.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
