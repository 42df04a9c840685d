package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

public final class TicketSerializer extends KSerializerAdapter {
  /**
   * Shared instance. The constructor is public, so other instances can still exist.
   */
  public static final TicketSerializer instance = new TicketSerializer();

  public TicketSerializer() {
    super(TicketRest.Companion.serializer());
  }
}
