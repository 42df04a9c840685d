/*
 * Mutable pair of a PositionEvent and an int index, both public.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

public final class PositionHolder {
  public PositionEvent event;
  public int index;

}
