/*
 * Empty marker interface with no methods to implement.
 */
package com.zalririx.sdk.internal;

public interface DiagnosticsMarker {
}
