/*
 * Asks the profile activity's view model to load traveller details in the given SwissPass mode,
 * passing a callback that builds and invokes a ScreenActionInvoker on that view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.helpers.SwissPassMode

class ProfileActionCoroutine(
    private val activity: ProfileActivity,
    private val mode: SwissPassMode,
) {

    suspend fun run() {
        val baseActivity = activity
        val viewModel = baseActivity.viewModel
        viewModel.loadTravellerDetails(mode, { ScreenActionInvoker(viewModel, 24)() })
    }
}
