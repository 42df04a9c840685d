/*
 * Shared serializer for Zone values, built by handing the ZoneRest companion serializer to
 * SerializerBase.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.zone.Zone;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest;

public final class ZoneSerializer extends SerializerBase<Zone> {
  public static final ZoneSerializer instance = new ZoneSerializer();

  public ZoneSerializer() {
    // The raw KSerializer cast drops the ZoneRest type argument so it fits the constructor of
    // SerializerBase for Zone.
    super((KSerializer) ZoneRest.Companion.serializer());
  }
}
