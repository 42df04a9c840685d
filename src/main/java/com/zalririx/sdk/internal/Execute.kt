/*
 * Carries an arbitrary action, with any return value, as a check-in marker.
 */
package com.zalririx.sdk.internal

internal data class Execute(val action: () -> Any?) : CheckInMarker
