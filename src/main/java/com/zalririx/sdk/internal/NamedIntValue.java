/*
 * Pairs a name with an int value; declares only these two getters.
 */
package com.zalririx.sdk.internal;

public interface NamedIntValue {
  String getName();

  int getValue();
}
