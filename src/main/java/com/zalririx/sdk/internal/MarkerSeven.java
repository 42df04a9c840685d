/*
 * Empty interface used only as a type tag, with nothing to implement.
 */
package com.zalririx.sdk.internal;

public interface MarkerSeven {}
