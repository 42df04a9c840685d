/*
 * Cold Flow that sends every collection of upstream through a fresh TypeFilteringCollector built
 * from the downstream collector and the items list. The same ArrayList instance goes to every
 * wrapper, so changes made to it are seen by later collections.
 */
package com.zalririx.sdk.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;

public final class FilteredFlow implements Flow {
  @NotNull public final Flow upstream;
  @NotNull public final ArrayList items;

  public FilteredFlow(@NotNull final Flow upstream, @NotNull final ArrayList items) {
    this.upstream = upstream;
    this.items = items;
  }

  public Object collect(@NotNull final FlowCollector collector,
                        @NotNull Continuation continuation) {
    final Object collect =
        this.upstream.collect(new TypeFilteringCollector(collector, this.items), continuation);
    // A suspended upstream yields the COROUTINE_SUSPENDED marker unchanged; an upstream that
    // finishes at once collapses to Unit.
    return (collect == CoroutineSingletons.COROUTINE_SUSPENDED) ?
            collect :
            Unit.INSTANCE;
  }
}
