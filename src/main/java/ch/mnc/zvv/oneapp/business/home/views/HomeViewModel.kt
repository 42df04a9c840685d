package ch.mnc.zvv.oneapp.business.home.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import di.AppComposables
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Home view model
 */
class HomeViewModel(
    // Tickets
    val ticketsViewModel: TicketsViewModel,
    // Cico
    val cicoManager: CicoViewModel2
) : ViewModel() {
    private val travellerRepository = AppComposables.lazyInject(TravellerRepository::class.java)

    /**
     * Replay 1 lets a collector that subscribes after the emit still get the tab index.
     */
    val quickSelectTabFlow = MutableSharedFlow<Int>(1)

    // Live preference for selected ticket quick tab
    val quickSelectTab: Int by IntPreference("pref home ticket quick tab", 0)

    init {
        // The preference is read at construction and emitted; each tap on a quick tab emits the tab it stores.
        quickSelectTab.let {
            viewModelScope.launch {
                quickSelectTabFlow.emit(it)
            }
        }
    }

    /** Reloads the tickets in the background; each page composition of the home pager calls it. */
    fun refresh() {
        viewModelScope.launch {
            collectTickets()
        }
    }
}
