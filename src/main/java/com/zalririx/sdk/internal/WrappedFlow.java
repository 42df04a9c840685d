/*
 * Cold Flow of Beacon values that, on every collect, subscribes to upstream through a new
 * BeaconSightingScanMapper wrapping the downstream collector.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;

public final class WrappedFlow implements Flow<Beacon> {
  @NotNull
  public final Flow upstream;

  public WrappedFlow(@NotNull final Flow upstream) {
    this.upstream = upstream;
  }

  public Object collect(@NotNull final FlowCollector collector, @NotNull Continuation continuation) {
    final Object collect = this.upstream.collect(new BeaconSightingScanMapper(collector), continuation);
    // COROUTINE_SUSPENDED is passed back so the caller suspends as well; any finished result is
    // reported as Unit.
    return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
  }
}
