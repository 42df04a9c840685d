/*
 * Observer holding a TrackerId; as a data class, instances with equal trackerId compare equal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

data class StartFlushing(val trackerId: TrackerId) : Observer
