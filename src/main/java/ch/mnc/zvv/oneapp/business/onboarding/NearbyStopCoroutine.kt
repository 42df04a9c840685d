/*
 * Looks up the stop nearest to a device location and opens the departure board search with it.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.location.Location
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.models.Stop

internal suspend fun SplashActivity.fetchNearbyStop(location: Location) {
    var stop: Stop? = null
    // Only the first returned element is used; a stop location wins over a coordinate location,
    // and either is marked as current position, not favourite.
    hafasRepository.value.getNearbyStop(location.latitude, location.longitude).elements?.firstOrNull()?.let {
        if (it.stopLocation != null) {
            stop = stopFromStopLocation(it.stopLocation, favorite =  false, isCurrentPosition = true)
        } else if (it.coordLocation != null) {
            stop = stopFromCoordLocation(it.coordLocation, favorite =  false, refinable =  it.coordLocation.refinable, isCurrentPosition = true)
        }
    }
    // The board opens even when nothing was found, then with a null stop.
    DepartureBoardSearchActivity.open(this, stop)
}
