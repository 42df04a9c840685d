/*
 * Declares an interface without members, usable only as a type.
 */
package com.zalririx.sdk.internal;

public interface Marker {
}
