/*
 * Records the stop in the used-place repository with the given favorite flag.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

internal suspend fun StopSearchViewModel.toggleFavoriteCoroutine(stop: Stop, toggleFavorite: Boolean) {
    usedPlaceRepository.recordStop(stop, toggleFavorite)
}
