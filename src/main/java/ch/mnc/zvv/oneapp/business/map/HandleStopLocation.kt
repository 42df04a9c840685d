/*
 * Converts a stop location into a stop and selects it on the map.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation

internal suspend fun MapActivity.handleStopLocation(stop: LocationResponse.StopLocation) {
    MapActivity.selectStop(this, stopFromStopLocation(stop))
}
