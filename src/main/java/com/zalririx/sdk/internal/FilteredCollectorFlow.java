/*
 * Cold Flow that, on each collect, subscribes to upstream through a new BeaconScanEventCollector
 * wrapping the downstream collector and the shared TrackingSession filter. Each collection builds
 * its own wrapper, so this object keeps no per-collector state and can be collected many times.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilteredCollectorFlow implements Flow {
  public final Flow upstream;
  public final TrackingSession filter;

  public FilteredCollectorFlow(final Flow upstream, final TrackingSession filter) {
    this.upstream = upstream;
    this.filter = filter;
  }

  @Nullable
  public Object collect(@NotNull final FlowCollector collector,
                        @NotNull final Continuation completion) {
    final Object collect = this.upstream.collect(new BeaconScanEventCollector(collector, this.filter), completion);
    // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any other result
    // from upstream is reported as Unit, the completed value of a Flow collect.
    return (collect == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect : Unit.INSTANCE;
  }
}
