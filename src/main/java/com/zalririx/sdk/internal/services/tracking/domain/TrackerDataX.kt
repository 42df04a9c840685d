package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerState

/**
 * What the tracker currently holds: nothing loaded yet, a check-in in preparation, or a loaded
 * [TrackerData].
 */
internal sealed interface TrackerDataX {
    val state: TrackerState
}

internal object TrackerDataNotLoaded : TrackerDataX {
    override val state: TrackerState get() = TrackerState.NOT_LOADED
}

internal object TrackerDataPreCheckIn : TrackerDataX {
    override val state: TrackerState get() = TrackerState.CHECK_IN
}
