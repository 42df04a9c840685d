/*
 * Flow that collects from a shared flow through a CalledStateFilter wrapping the downstream
 * collector, so each value reaches the collector only by way of that filter.
 */
package com.zalririx.sdk.internal;

public final class FlowMapper implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.MutableSharedFlow source;

    public FlowMapper(kotlinx.coroutines.flow.MutableSharedFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
        Object result = this.source.collect(new CalledStateFilter(collector), completion);
        // A suspended collect passes COROUTINE_SUSPENDED up; otherwise collection ends with Unit.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
