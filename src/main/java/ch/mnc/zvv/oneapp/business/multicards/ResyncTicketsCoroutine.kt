package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import androidx.navigation.fragment.findNavController
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.safeDismiss as dismissSafely
import dialogs.DialogUtils

/** A message with one button whose tap runs primaryButtonCallback. */
private fun android.content.Context.showTextDialog(text: String, primaryButtonCallback: () -> Unit) =
    DialogUtils.showTextDialog(this, text, null, primaryButtonCallback)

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
        fragment.viewModel.loadTicketsForStop(fragment, fragment.lokalnetzLauncher as androidx.activity.result.ActivityResultLauncher<android.content.Intent>, needResyncTickets, stop, zones)

        // Dismissed only after loading finishes, so the dialog stays up for the whole resync.
        fragment.jobDialog.dismissSafely()

        // Show the resync error message, if any
        needResyncTickets.get()?.let { text ->
            fragment.requireActivity().showTextDialog(
                text = text,
                primaryButtonCallback = { MulticardCallbackAction(fragment, 2)() },
            )
        }

        // Home is opened only when the rides came (a failed load stays on the card, with its local network choice or
        // its error: loadFailed tells) and not every traveller is selected.
        if (!fragment.viewModel.loadFailed && !fragment.viewModel.allTravellersSelected) {
            // Navigate to the home screen, highlighting the multicard's first ticket (if any).
            HomeActivity.Companion.startHome(
                activity = fragment.requireActivity(),
                ticketUuid = fragment.multicard.tickets?.firstOrNull()?.uuid,
            )
        }
    }
}
