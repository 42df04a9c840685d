/*
 * The end of a journey: the reason, the check-out time and the moment the tracker was closed.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyCheckout {
    val reason: JourneyCheckoutReason
    val timestamp: Instant
    val trackerClosedAt: Instant
}
