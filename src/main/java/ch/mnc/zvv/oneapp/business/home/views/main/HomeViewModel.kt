/*
 * Holds home-screen state: tickets and saved trips read straight from Koin-injected repositories,
 * a loading flag, and a debounced trigger that refreshes saved trips through LifecycleLaunchBlock
 * in viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.appcompat.app.q0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.extensions.debounce
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.java.KoinJavaComponent.inject

class HomeViewModel : ViewModel() {

    var loadJob: Job? = null

    // Injected dependencies
    private val ticketRepository: LocalTicketRepository by inject(LocalTicketRepository::class.java)
    val savedTripRepository: SavedTripRepository by inject(SavedTripRepository::class.java)
    /**
     * Declared before refreshTrips because that initializer reads refreshDelay during
     * construction, which forces this lookup at that moment.
     */
    private val businessConstants: BusinessConstants by inject(BusinessConstants::class.java)

    /**
     * With lazy, the repository is resolved only when this property is first read.
     */
    val tickets: LiveData<List<ValidationResult>> by lazy { ticketRepository.tickets }

    val savedTrips: LiveData<List<V2Trip>> by lazy { savedTripRepository.savedTrips }

    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    // Debounced refresh of the saved trips on the main dispatcher
    val refreshTrips: (Runnable) -> Unit = debounce(
        businessConstants.refreshDelay,
        coroutineContext = Dispatchers.Main
    ) { runnable: Runnable ->
        LifecycleLaunchBlock(this)(runnable)
    }

    val callback = q0(this, 9)
}
