/*
 * Flow that collects its upstream through a SdkStateMappingCollector wrapped around the caller's
 * collector.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UpstreamFlow implements Flow {
  public final Flow upstream;

  public UpstreamFlow(Flow upstream) {
    this.upstream = upstream;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    Object collect = upstream.collect(new SdkStateMappingCollector(collector), continuation);
    // The suspension marker passes through; any other result from upstream is replaced by Unit.
    return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
  }
}
