/*
 * Narrows ValueListener to its own named type without adding members.
 */
package com.zalririx.sdk.internal;

public interface TrackingIdleListener extends ValueListener {
}
