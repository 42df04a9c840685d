/*
 * Fetches the boat cruise list into the view model's cruiseItems; on an exception it logs any
 * error message, emits an empty list and shows a long error toast.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.widget.Toast
import ch.mnc.zvv.oneapp.integration.R
import app.network.ApiClient
import app.ui.support.UiHelpers
import timber.log.Timber
import app.util3.AppUtils2

suspend fun TicketInfoViewModel.fetchBoatCruises() {
    try {
        cruiseItems.emit(ApiClient.getApi().getBoatCruiseList())
    } catch (t: Exception) {
        // Clearing and the toast happen only when mapToErrorResult returns non-null; otherwise the
        // previous list stays.
        ApiClient.mapToErrorResult(t)?.also { error ->
            AppUtils2.getErrorMessage(error).also { fullErrorMessage ->
                if (fullErrorMessage != null)
                    Timber.e("Service.api().getBoatCruiseList : $fullErrorMessage")
            }
            // clear the list after a failed request
            cruiseItems.emit(listOf())
            Toast.makeText(UiHelpers.requireAppContext(), R.string.boat_cruise_fetch_error, Toast.LENGTH_LONG)
                .show()
        }
    }
}
