/*
 * Cold Flow that sends every collection of upstream through a fresh FilteringFlowCollector holding
 * the downstream collector and the items list. Each collect builds its own wrapper around the same
 * ArrayList instance.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MappedFlow implements Flow {
  public final Flow upstream;
  public final ArrayList items;

  public MappedFlow(final Flow upstream, final ArrayList items) {
    this.upstream = upstream;
    this.items = items;
  }

  @Nullable
  public Object collect(@NotNull final FlowCollector collector,
                        @NotNull final Continuation continuation) {
    // Returns COROUTINE_SUSPENDED as is when upstream suspends, otherwise Unit, so callers never
    // see upstream's own completion value.
    final Object collect = upstream.collect(new FilteringFlowCollector(collector, items), continuation);
    return (collect == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect : Unit.INSTANCE;
  }
}
