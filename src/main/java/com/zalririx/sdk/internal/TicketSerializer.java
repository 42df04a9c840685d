/*
 * Shared serializer for Ticket values, built by handing the TicketRest companion serializer to
 * SerializerBase.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.Ticket;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

public final class TicketSerializer extends SerializerBase<Ticket> {
  public static final TicketSerializer instance = new TicketSerializer();

  public TicketSerializer() {
    // The cast to raw KSerializer drops the TicketRest type argument so the serializer fits the
    // constructor of SerializerBase for Ticket.
    super((KSerializer) TicketRest.Companion.serializer());
  }
}
