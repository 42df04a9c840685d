package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * The tracker's check-out reached the server.
 */
internal data class CheckingOutDoneEvent(val trackerId: TrackerId) : CheckInRequest
