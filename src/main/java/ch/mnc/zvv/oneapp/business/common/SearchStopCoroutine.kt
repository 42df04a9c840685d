/*
 * Shows the coordinate-location-not-found error dialog and still saves the stop as a used place.
 * It then passes false to the search-done callback.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.DialogUtils

internal suspend fun searchStopCoroutine(activity: BaseActivity, viewModel: StopSearchViewModel, stop: Stop, onSearchDone: (Boolean) -> Unit) {
    DialogUtils.showDialog(activity, R.string.stop_search_coordlocation_not_found_error)
    viewModel.usedPlaceRepository.saveUsedPlace(stop)
    onSearchDone(false)
}
