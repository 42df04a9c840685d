package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.AppGlobals
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.lazyInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TicketsViewModel : ViewModel() {

    internal val stopRepository = lazyInject(TravellerRepository::class.java)

    private val ticketRepository by lazyInject(MulticardRepository::class.java)

    private val bonusLazy by lazyInject(KickbackRepository::class.java)
    val bonusFlow = bonusLazy.kickbackFlow

    var lifecycleJob: Job? = null
    internal val sharedState = NearbyStopsViewModel()

    // UI interaction streams
    val ticketTypesFlow = MutableSharedFlow<List<TicketEvent>>(replay = 1)
    val stopFlow = MutableSharedFlow<String?>(replay = 1)
    val stopNameFlow = MutableSharedFlow<String?>(replay = 1)
    val readyFlow = MutableSharedFlow<Boolean>(replay = 1)

    // Pipeline delegation to NearbyStopsViewModel
    val hintFlow = sharedState.selectedStop
    /**
     * The chosen stop as showLoading collects it (kind 15 of the shared collector casts each value to a
     * non-null Stop and hands it to [onStopChanged]), so the empty start value is not passed on.
     */
    val hintResIdFlow: Flow<Stop>
        get() = sharedState.selectedStop.filterNotNull()
    val errorFlow = sharedState.checkInPending
    val eventFlow = MutableSharedFlow<Any>(replay = 1)

    // The names under which the tab's coroutines (showLoading, loadStop, selectStop and the like)
    // read these streams and the stop search.
    val stopSearch: NearbyStopsViewModel
        get() = sharedState
    val stopName: MutableSharedFlow<String?>
        get() = stopNameFlow
    val isReady: MutableSharedFlow<Boolean>
        get() = readyFlow

    private val stopSelectionHandler: (Stop?) -> Unit = { stop: Stop? ->
        viewModelScope.launch { onStopSelected(stop) }
    }

    init {
        launchCollectors()
        // Keyed by class name, so a newer instance replaces the handler of an older one.
        AppGlobals.stopSelectionHandlers[TicketsViewModel::class.java.toString()] = stopSelectionHandler
        viewModelScope.launch { showLoading() }
        viewModelScope.launch { showCheckInMessages() }
    }

    /**
     * A null stop only resets the options; the stop name and ready state keep their last values.
     */
    suspend fun onStopSelected(stop: Stop?) {
        if (stop == null) {
            ticketTypesFlow.emit(TicketEvent.defaultOptions)
        } else {
            emitTicketOptions(stop)
        }
    }

    suspend fun emitTicketOptions(stop: Stop) {

        // A missing hafasId becomes 0, so any stop with didok 0 then counts as a match.
        val id = stop.hafasId?.toInt() ?: 0
        val stops = AppGlobals.stops

        // Matches by Didok number, by the parsed HAFAS id or by name
        fun isSameStop(s: Stop): Boolean {
            return (s.didok == stop.didok) || (s.didok == id) || (s.name == stop.name)
        }

        // Every zone match is also an isIkomm match, so isIkomm alone decides the branch. For
        // example, a matched zone-110 stop gives ZONE110, SHORTDISTANCE, TICKET.
        val isIkomm = stops.any { s -> isSameStop(s) }
        val is110 = stops.any { s -> isSameStop(s) && s.isZone110 }
        val is120 = stops.any { s -> isSameStop(s) && s.isZone120 }

        // Differentiate ticket options based on selected station
        val events = if (isIkomm || is110 || is120) {
            val list = ArrayList<TicketEvent>()
            if (is110) list.add(TicketEvent.ZONE110)
            if (is120) list.add(TicketEvent.ZONE120)
            if (isIkomm) {
                list.add(TicketEvent.SHORTDISTANCE)
                list.add(TicketEvent.TICKET)
            }
            list
        } else {
            listOf(TicketEvent.DAYTICKETHALFFARE, TicketEvent.TICKETSHOP)
        }

        // Options are emitted before ready, so a collector reacting to ready can already read
        // them.
        ticketTypesFlow.emit(events)
        stopNameFlow.emit(stop.name)
        readyFlow.emit(true)
    }

    /**
     * Runs in viewModelScope rather than lifecycleJob, so pausing does not stop these collectors.
     */
    fun launchCollectors() {
        viewModelScope.launch { collectTravellerName() }

        viewModelScope.launch { collectAnonymousUser() }
    }

    override fun onCleared() {
        val key = TicketsViewModel::class.java.toString()
        if (AppGlobals.stopSelectionHandlers[key] === stopSelectionHandler) {
            AppGlobals.stopSelectionHandlers.remove(key)
        }
        super.onCleared()
    }

    companion object {
        /** The stop the nearby-stop search chose; null resets the ticket options. */
        suspend fun onStopChanged(viewModel: TicketsViewModel, stop: Stop?) = viewModel.onStopSelected(stop)
    }
}
