/*
 * Runs a polling flow in the given scope and switches it with app lifecycle events from the
 * default EventBus: a background event clears the model's running flag, and a foreground event
 * launches collection again. Completion of the scope's Job also clears the flag and unregisters
 * this subscriber.
 */
package ch.mnc.zvv.oneapp.helpers

import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.extensions.EventBusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppForegroundCollector(
    private val scope: CoroutineScope,
    ticketAction: TicketActionLambda?
) {
    /**
     * Guards startCollecting so that a repeat call, before any background event, launches no
     * second collection.
     */
    private var isCollecting = false
    /**
     * Set after the first start. Foreground events restart collection only when this is true.
     */
    private var stopAndRestartCollecting = false
    private val safePollingResponse = PollingFlowResponseModel(ticketAction)

    init {
        EventBusHelper.registerSubscriber(EventBus.getDefault(), this)
        // The cleanup is hooked only if the scope's context holds a Job. It stops the model and
        // unregisters this subscriber.
        scope.coroutineContext[Job]?.invokeOnCompletion {
            safePollingResponse.isRunning = false
            EventBusHelper.unregisterSubscriber(EventBus.getDefault(), this)
        }
        startCollecting()
    }

    fun startCollecting() {
        if (isCollecting) return

        safePollingResponse.isRunning = true
        safePollingResponse.collectToLambda()
            .onEach(getPollingResponseLambda(safePollingResponse))
            .launchIn(scope)

        stopAndRestartCollecting = true
        isCollecting = true
    }

    /** Returns once the app is in the foreground again; it looks every half second. */
    suspend fun awaitForeground() {
        while (ch.mnc.zvv.oneapp.business.App.paused) kotlinx.coroutines.delay(500L)
    }

    protected fun finalize() {
        EventBusHelper.unregisterSubscriber(EventBus.getDefault(), this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onAppMovedToBackground(event: AppMovedToBackgroundEvent) {
        safePollingResponse.isRunning = false
        // Cleared so that the next foreground event passes the guard in startCollecting.
        isCollecting = false
    }

    @org.greenrobot.eventbus.Subscribe
    fun onAppMovedToForeground(event: AppMovedToForegroundEvent) {
        if (stopAndRestartCollecting) {
            startCollecting()
        }
    }
}
