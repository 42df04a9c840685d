/*
 * Marker pairing an SdkTracker with an Instant; equality compares both.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class Planned(val tracker: SdkTracker, val at: Instant) : BaseMarker()
