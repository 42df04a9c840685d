/*
 * Memberless interface; it marks implementers with a type and nothing more.
 */
package com.zalririx.sdk.internal;

public interface TariffMarker {
}
