/*
 * Running it only asks the given activity's view model to refresh its search label.
 */
package ch.mnc.zvv.oneapp.business.home

import kotlinx.coroutines.CoroutineScope

class DepartureBoardSearchCoroutine constructor(
    private val activity: DepartureBoardSearchActivity
) {
    suspend fun run(scope: CoroutineScope) {
        activity.viewModel.updateSearchLabel()
    }
}
