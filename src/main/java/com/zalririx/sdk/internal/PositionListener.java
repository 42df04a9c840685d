/*
 * Callback contract that receives each PositionEvent together with a PositionCallback for
 * answering.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;
import org.jetbrains.annotations.NotNull;

public interface PositionListener {
  void onPositionEvent(@NotNull PositionEvent event, @NotNull final PositionCallback callback);
}
