/*
 * Flow that collects its upstream into an EmitterStep wrapping the caller's collector, so values
 * reach the target only through EmitterStep.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowCollector implements Flow {
    public final Flow upstream;

    public MappedFlowCollector(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector targetFlowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmitterStep(targetFlowCollector), continuation);
        // The suspension marker is handed up unchanged; any other completion returns Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
