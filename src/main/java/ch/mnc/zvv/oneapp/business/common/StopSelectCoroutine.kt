/*
 * Saves the selected stop as a used place through the repository.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

suspend fun SearchStopActivity.stopSelectCoroutine(stop: Stop) {
    viewModel.usedPlaceRepository.saveUsedPlace(stop)
}
