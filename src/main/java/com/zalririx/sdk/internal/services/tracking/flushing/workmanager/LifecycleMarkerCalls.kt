/*
 * Extension calls that let a LifecycleMarker schedule and cancel tracking work. Each one casts the
 * marker to WorkManagerFacadeImpl, so it must be that class, or the cast throws
 * ClassCastException.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.LifecycleMarker
import com.zalririx.sdk.internal.WorkManagerFacadeImpl

/**
 * The work calls that FlushingWorker makes on its lifecycle marker, the work manager facade.
 */
internal fun LifecycleMarker.scheduleFlushing(trackerId: TrackerId, interval: Duration) {
    (this as WorkManagerFacadeImpl).enqueueScheduling(trackerId, interval)
}

/**
 * Uses the same cast as scheduleFlushing but takes only the tracker id.
 */
internal fun LifecycleMarker.scheduleLateEvents(trackerId: TrackerId) {
    (this as WorkManagerFacadeImpl).enqueueSchedulingForLateEvents(trackerId)
}

internal fun LifecycleMarker.cancelAllWork() {
    (this as WorkManagerFacadeImpl).cancelAllWork()
}
