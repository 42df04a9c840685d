/*
 * Declares nothing, so implementing it costs a class no extra code.
 */
package com.zalririx.sdk.internal;

public interface ContextMarker {
}
