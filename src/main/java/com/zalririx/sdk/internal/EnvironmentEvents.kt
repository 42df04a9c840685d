/*
 * Collects device environment details into a backend "environment" DataEvent, stamped with server
 * time, and saves it for the given tracker. It then saves a second "environment"/"start" event
 * built by the analytics event creator. The backend event is always saved first.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun TrackersManager.sendEnvironmentEvents(trackerId: TrackerId) {
  val fingerprints = deviceInfo.fingerprintProvider.getFingerprints()
  val data: JsonObject = buildJsonObject {
    put("playServicesVersionName", deviceInfo.gmsVersionName)
    put("playServicesVersionCode", deviceInfo.gmsVersionCode)

    put(
      "fingerprints",
      JsonObject(fingerprints.associate { tag -> tag.name to JsonPrimitive(tag.value) })
    )

    // This key is added only when a POWER monitor of type PowerSource exists; otherwise the data
    // omits it.
    trackingMonitors.getMonitor(PowerType.POWER, PowerSource::class.java)?.let { powerSource ->
      put("ignoringBatteryOptimizations", powerSource.isActive())
    }

    val activityCheck = ActivityPermissionChecker(context)
    // The activity permission is checked at the moment the event is built.
    put("activityPermission", activityCheck.hasActivityPermission())
  }

  val backendEnvironmentEvent = DataEvent(
    "environment",
    data,
    TrackingEventSource.APP,
    serverClock.currentTime()
  )
  eventsSqliteAdapter.saveEvent(trackerId, backendEnvironmentEvent)

  val analyticsEnvironmentEvent = idleAnalyticsDataEventCreator.createEvent("environment", "start")
  eventsSqliteAdapter.saveEvent(trackerId, analyticsEnvironmentEvent)
}
