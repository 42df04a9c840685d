package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest;

public final class ZoneSerializer extends KSerializerAdapter {
  /**
   * Shared instance. The constructor is public, so other instances can still exist.
   */
  public static final ZoneSerializer instance = new ZoneSerializer();

  public ZoneSerializer() {
    super(ZoneRest.Companion.serializer());
  }
}
