/*
 * Declares an interface without members, usable only as a common type.
 */
package com.zalririx.sdk.internal;

public interface CheckInRequest {
}
