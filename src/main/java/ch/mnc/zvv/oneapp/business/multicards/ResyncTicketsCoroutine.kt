package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import androidx.navigation.fragment.findNavController
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.safeDismiss as dismissSafely
import common.showTextDialog

class ResyncTicketsCoroutine(
    private val fragment: MulticardDetailFragment,
    private val needResyncTickets: ObservableField<String>,
    private val stop: Stop?,
    private val zones: String?,
) {
    suspend fun run() {
        // Counted before the reload, so the bubble check uses the rows from before the resync.
        val openedModalTicketCount = fragment.viewModel.flattenTravellerRows().size
        // Re-sync the ticket list
        fragment.viewModel.loadTicketsForStop(fragment, fragment.travellersLauncher, needResyncTickets, stop, zones)

        // Dismissed only after loading finishes, so the dialog stays up for the whole resync.
        fragment.dialog.dismissSafely()

        // Show the resync error message, if any
        needResyncTickets.get()?.let { text ->
            fragment.requireActivity().showTextDialog(
                text = text,
                primaryButtonCallback = { fragment.findNavController().navigateUp() },
            )
        }

        // Home is opened only when not every traveller is selected. The bubble shows when ticket
        // count plus counted rows is exactly 6, e.g. 4 + 2; null tickets count as 0.
        if (!fragment.viewModel.allTravellersSelected) {
            // Navigate to the home screen, highlighting the multicard's first ticket (if any).
            HomeActivity.Companion.startHome(
                activity = fragment.requireActivity(),
                intent = null,
                multicardsTicketToHighlight = fragment.multicard.tickets?.firstOrNull()?.uuid,
                showMticketStatusActivity = false,
                showProgressBubble = (fragment.multicard.tickets?.size ?: 0) + openedModalTicketCount == 6,
            )
        }
    }
}
