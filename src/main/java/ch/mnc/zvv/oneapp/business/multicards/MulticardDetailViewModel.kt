/*
 * Exposes a multicard and an optional ticket to a detail screen, and re-reads the ticket's
 * validity state into an observable field every five seconds.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MulticardDetailViewModel(
    app: Application,
    val multicard: Multicard,
    val ticketIndex: Int,
    val ticket: Ticket?
) : BaseViewModel(app) {

    val validityState = ObservableField(ticket?.validityState)

    init {
        launchTicketValidityUpdater()
    }

    /**
     * Each run waits 5000 ms, copies the state and then launches the next run, so this repeats
     * until viewModelScope is cancelled.
     */
    private fun launchTicketValidityUpdater() {
        viewModelScope.launch {
            delay(5000)
            validityState.set(ticket?.validityState)
            launchTicketValidityUpdater()
        }
    }
}
