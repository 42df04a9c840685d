package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The collection state of an [AppForegroundCollector]: its action, and whether the app is in the
 * foreground, so that the action may run.
 */
class PollingFlowResponseModel(private val action: TicketActionLambda?) {
    @Volatile
    var isRunning = false

    /** Emits the action once for each collection started while running; nothing without one. */
    fun collectToLambda(): Flow<TicketActionLambda> = flow {
        if (isRunning && action != null) emit(action)
    }
}

/** Runs each collected action, unless the app has gone to the background meanwhile. */
fun getPollingResponseLambda(model: PollingFlowResponseModel): suspend (TicketActionLambda) -> Unit = { action ->
    if (model.isRunning) action()
}
