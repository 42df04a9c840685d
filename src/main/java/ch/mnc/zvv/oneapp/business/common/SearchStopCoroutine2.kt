/*
 * Looks up a stop through the HAFAS repository, records the stop that ends up being used, and
 * reports to onSearchDone on the main dispatcher. An empty result hands the stop to
 * searchStopCoroutine. A found coordinate location replaces the given stop, and a failure records
 * the given stop and calls searchDoneTrueCoroutine.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects

internal suspend fun StopSearchViewModel.searchStop2(
    activity: BaseActivity,
    stop: Stop,
    onSearchDone: (Boolean) -> Unit
) {
    try {
        try {
            // Asks for a single location of type AP and passes the hafasId only for refinable
            // stops.
            val foundLocations = hafasRepository.getLocations(
                stop.name,
                1,
                if (stop.isRefinable) stop.hafasId else null,
                LocationType.AP
            )

            // A null element list does not count as empty here, so it falls through and records
            // the given stop.
            if (foundLocations.elements?.isEmpty() == true) {
                withContext(Dispatchers.Main) {
                    searchStopCoroutine(
                        activity,
                        this@searchStop2,
                        stop,
                        onSearchDone
                    )
                }
                return
            }

            val element = foundLocations.elements?.firstOrNull()
            val coordLocation = element?.coordLocation
            if (coordLocation != null) {
                // The second argument is whether the found searchId is among
                // recentAndFavoriteSearchIds.
                val newStop = stopFromCoordLocation(
                    coordLocation,
                    recentAndFavoriteSearchIds.contains(coordLocation.searchId),
                    coordLocation.refinable
                )
                usedPlaceRepository.recordStop(newStop, false)
            } else {
                usedPlaceRepository.recordStop(stop, false)
            }
            withContext(Dispatchers.Main) { searchDoneCoroutine(onSearchDone) }
        } catch (e: Exception) {
            // The error text is resolved but not used any further
            Objects.toString(Service.getError(e))
            usedPlaceRepository.recordStop(stop, false)
            withContext(Dispatchers.Main) { searchDoneTrueCoroutine(onSearchDone) }
        }
    } finally {
        // This also runs after the early return and after the catch block, so hideLoading runs on
        // every path.
        withContext(Dispatchers.Main) { hideLoading() }
    }
}
