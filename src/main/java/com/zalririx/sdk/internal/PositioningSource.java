/*
 * Contract for a positioning source: one call changes its accuracy level, one waits until it is
 * ready, and two boolean checks report connection and running state without taking a continuation.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Object-returning methods take a Continuation last. Their results are nullable and untyped.
 */
public interface PositioningSource {
  @Nullable
  Object setAccuracyLevel(
      @NotNull final PositioningAccuracyLevel newAccuracyLevel,
      @NotNull final Function1 signal,
      boolean applySignal,
      @NotNull final Continuation continuation);

  @Nullable
  Object awaitReady(@NotNull final Continuation continuation);

  boolean isConnected();

  boolean isRunning();
}
