/*
 * A leg off public transport, with start and end times and a transport type.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyNonPTLeg : JourneyLeg {
    val startTime: Instant
    val endTime: Instant
    val transportType: NonPTTransportType
}
