/*
 * Works out whether the user has a SwissPass in WITH_SWISSPASS_AND_SPM mode or a valid ticket,
 * first through an async job started at construction that reads the ticket repository and the
 * SwissPass state and posts the result on the main thread. awaitHasValidTicket suspends until that
 * first job finishes and then reads the LiveData.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HomeTicketViewModel(app: Application) : RefundTicketViewModel(app) {
  val hasSwisspassOrTicket = MutableLiveData(false)
  val hasValidTicketState = ObservableBoolean(false)

  val loadingJob = viewModelScope.async {
    refreshTicketState()
  }

  /**
   * Waits only for the initial load; a later refreshTicketState call is not awaited here, so the
   * result is whatever value was last posted.
   */
  suspend fun awaitHasValidTicket(): Boolean {
    loadingJob.await()
    return hasSwisspassOrTicket.value == true
  }

  suspend fun refreshTicketState() {
    val hasValidTicket = ticketRepositoryLazy.value.hasValidTicket()
    val swissPassState = getSwissPassState()
    // LiveData.value may only be set on the main thread, hence the switch.
    withContext(Dispatchers.Main) {
      hasSwisspassOrTicket.value = swissPassState.value == SwissPassMode.WITH_SWISSPASS_AND_SPM || hasValidTicket
    }
  }
}
