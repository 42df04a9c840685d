/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.zalririx.sdk.internal;

public interface BlankMarker {
}
