/*
 * BaseMarker subclass that carries a single SdkTracker.
 */
package com.zalririx.sdk.internal

internal data class Tracking(
    val tracker: SdkTracker
) : BaseMarker()
