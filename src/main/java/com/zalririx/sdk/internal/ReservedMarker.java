/*
 * Final class with no members; it holds no state or behavior.
 */
package com.zalririx.sdk.internal;

public final class ReservedMarker {
}
