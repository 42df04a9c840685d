/*
 * Looks up stations for a beacon's uuid, major and minor. A success stores a timestamped snapshot
 * and publishes it, while a failure is reported as a StationLookupError.
 */
package com.zalririx.sdk.internal

import outcome.OutcomeFailure
import outcome.OutcomeSuccess

internal suspend fun StationsByBeaconStrategy.fetchStations(beacon: Beacon) {
  val result = stationHttpAdapter.findStationByName(
    beacon.uuid,
    beacon.major,
    beacon.minor,
    additionalCommunitiesState
  )
  when (result) {
    is OutcomeSuccess -> {
      val snapshot = StationsSnapshot(wallClock.now(), result.value, beacon)
      lastStations = snapshot
      // Inside run, stationCache and publishStations resolve on strategiesCallback.
      strategiesCallback.run {
        stationCache.snapshot = snapshot
        publishStations()
      }
    }
    is OutcomeFailure -> {
      strategiesCallback.onLookupFailure(StationLookupError(result.error.throwable))
    }
  }
  // Cleared after either outcome so that a later lookup can start.
  isRequesting.set(false)
}
