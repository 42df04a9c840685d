/*
 * Final, memberless class that implements Marker and adds nothing else.
 */
package com.zalririx.sdk.internal;

public final class DefaultMarker implements Marker {
}
