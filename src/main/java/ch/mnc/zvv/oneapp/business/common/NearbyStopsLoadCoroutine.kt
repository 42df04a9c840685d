/*
 * Resolves the stop at the given location through the owner's stop service and posts it to
 * favoriteStops as a list of zero or one; any exception posts a temporary-failure message instead.
 */
package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import ch.mnc.zvv.oneapp.integration.R

class NearbyStopsLoadCoroutine(private val owner : HafasStopSearchViewModel, private val location: Location) {
    suspend fun run() {
        val target = owner.favoriteStops
        try {
            try {
                val stop = owner.stopService.resolveStop(location, owner.requestType)
                target.postValue(listOfNotNull(stop))
            } catch (ex: Exception) {
                owner.error.postValue(R.string.hafas_temporary_failure)
            }
        } finally {
            // Runs on success and failure alike, so showing always ends false.
            owner.showing.postValue(false)
        }
    }
}
