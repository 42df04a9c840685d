package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.extensions.EventBusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppForegroundCollector(
    private val scope: CoroutineScope,
    ticketAction: TicketActionLambda
) {
    private var isCollecting = false
    private var stopAndRestartCollecting = false
    private val safePollingResponse = PollingFlowResponseModel(ticketAction)

    init {
        EventBusHelper.registerSubscriber(kf.d_2.b(), this)
        startCollecting()
    }

    fun startCollecting() {
        // Keeps a second collection from being launched while one is running.
        if (isCollecting) return

        safePollingResponse.isRunning = true
        safePollingResponse.collectToLambda()
            .onEach(getPollingResponseLambda(safePollingResponse))
            .launchIn(scope)

        // Only after the first start will foreground events restart collection.
        stopAndRestartCollecting = true
        isCollecting = true
    }

    protected fun finalize() {
        EventBusHelper.unregisterSubscriber(kf.d_2.b(), this)
    }

    @kf.k_2
    fun onAppMovedToBackground(event: AppMovedToBackgroundEvent) {
        safePollingResponse.isRunning = false
        // Clearing this lets the next foreground event start a fresh collection.
        isCollecting = false
    }

    @kf.k_2
    fun onAppMovedToForeground(event: AppMovedToForegroundEvent) {
        if (stopAndRestartCollecting) {
            startCollecting()
        }
    }
}
