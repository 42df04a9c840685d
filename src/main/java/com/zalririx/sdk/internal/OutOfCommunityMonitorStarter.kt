/*
 * Turns position updates into OutOfCommunity warnings. initAndStartOutOfCommunityMonitor looks up
 * the community area and wraps the session's position monitor in an OutOfCommunityMonitorImpl.
 * That monitor's entrance listener calls notifyOutOfCommunity, and the monitor is stored on the
 * session in place of any previous one.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.Logger2.debug
import com.zalririx.sdk.internal.Logger2.error
import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal object OutOfCommunityMonitorStarter {
    fun notifyOutOfCommunity(dg: TrackingSession, outOfCommunity: Boolean) {
        if (outOfCommunity) {
            dg.warningManager.addWarnings(setOf(JourneyTracking.Warning.OutOfCommunity))
        } else {
            dg.warningManager.removeWarnings(setOf(JourneyTracking.Warning.OutOfCommunity))
        }
    }

    suspend fun initAndStartOutOfCommunityMonitor(dg: TrackingSession): Unit? {
        debug("Dg", "initAndStartOutOfCommunityMonitor")
        // Returns null when there is no community id. Every other path returns Unit, including the
        // failures that are only logged.
        val communityId = dg.trackerData.communityId ?: return null
        val geometryRepository = dg.trackingParameters
        // A cached area is preferred, and the extent is used as the fallback.
        val communityArea =
            geometryRepository.getCachedArea(communityId)
                ?: geometryRepository.getExtent(communityId)
        if (communityArea != null) {
            dg.trackingMonitors.getMonitor(MonitorType.POSITION, PositionMonitor::class.java)?.let {
                OutOfCommunityMonitorImpl(it, communityArea)
                .also { monitor ->
                    monitor.areaState.entranceListener = { notifyOutOfCommunity(dg, it as Boolean) }
                    debug("OutOfCommunityMonitorImpl", "start")
                    it.addListener(monitor.listener)
                    // The previous monitor is stopped before the new one replaces it on the
                    // session.
                    dg.outOfCommunityMonitor?.stop()
                    dg.outOfCommunityMonitor = monitor
                }
            } ?: run {
                error("Dg", "initAndStartOutOfCommunityMonitor could not get a position monitor")
            }
        } else {
            error("Dg", "initAndStartOutOfCommunityMonitor could not get a valid area from repository")
        }
        return Unit
    }
}
