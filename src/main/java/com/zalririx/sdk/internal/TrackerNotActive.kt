/*
 * CheckInRequest variant that carries only a TrackerId; equality compares that id.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

data class TrackerNotActive(val trackerId: TrackerId) : CheckInRequest
