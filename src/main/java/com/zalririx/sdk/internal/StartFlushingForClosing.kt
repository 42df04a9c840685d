/*
 * An Observer message carrying a TrackerId, compared by value as a data class.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

internal data class StartFlushingForClosing(val trackerId: TrackerId) : Observer
