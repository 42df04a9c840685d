/*
 * Begins a check-in for the current station and runs the slow service call in the background. It
 * reads the service and last location from its collaborators, then changes the shared check-in
 * state before launching the call.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.patloew.colocation.CoLocation
import kotlinx.coroutines.launch
import state.CicoState

class CicoCheckInLocationLambda(
    private val viewModel: CicoViewModel2,
    private val coLocation: CoLocation,
    private val mainUserOnly: Boolean
) {
    suspend operator fun invoke() {
        val cicoService = viewModel.getCicoService()

        // The location is read before the state check, so it is fetched even when the user is
        // already checked in.
        val location = coLocation.getLastLocation()

        // If the state is already CHECKED_IN, the whole method does nothing.
        if (cicoService.cicoState.checkInState.value != CicoState.CHECKED_IN) {
            val currentStation = cicoService.cicoState.currentStation.value

            if (currentStation == null) {
                AppHelpers.showSnackbarRes(R.string.cico_cannot_detect_position)
                // With no known station, the state becomes CHECKING_OUT rather than staying put,
                // and no check-in is attempted.
                cicoService.cicoState.updateCheckInState(CicoState.CHECKING_OUT)
                return
            }

            cicoService.cicoState.updateCheckInState(CicoState.CHECKING_IN)

            // a stored class selection of 1 means first class
            val ticketSettings = TicketSettings.create(
                if (cicoService.getClassSelectionPref() == 1) ClassLevel.FIRST else ClassLevel.SECOND
            )

            // This is fire-and-forget: invoke returns as soon as the job is launched, before the
            // check-in finishes or fails.
            appScope.launch(defaultContext) {
                cicoService.onUserCheckin(mainUserOnly, location, currentStation, ticketSettings)
            }
        }
    }
}
