/*
 * Mutable holder for a length, an offset and a kind byte.
 */
package com.zalririx.sdk.internal;

public final class PacketState {
  public int length;
  public int offset;
  public byte kind;
}
