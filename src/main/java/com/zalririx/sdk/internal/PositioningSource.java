package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import coroutines.Continuation2;
import functions.StateChangeListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Object-returning methods take a Continuation2 last. Their results are nullable and untyped.
 */
public interface PositioningSource {
  @Nullable
  Object setAccuracyLevel(
      @NotNull final PositioningAccuracyLevel newAccuracyLevel,
      @NotNull final StateChangeListener signal,
      boolean applySignal,
      @NotNull final Continuation2 continuation);

  @Nullable
  Object awaitReady(@NotNull final Continuation2 continuation);

  /**
   * Plain, non-suspending queries. They can be called without a continuation.
   */
  boolean isConnected();

  boolean isRunning();
}
