package ch.mnc.zvv.oneapp.extensions

import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import app.failure.ApiFailure as d_2
import app.network.ApiClient

/**
 * Executes a [block] catching all [Exception]s and mapping them to errors.
 * If an error is mapped and [errorHandler] is null or returns false,
 * an [ErrorWrapper] is posted to the event bus.
 */
suspend fun <T : Any?> runCatchingCoroutine(block: suspend () -> T, errorHandler: (suspend (d_2) -> Boolean)?): T? {
    // A null result from block cannot be told apart from a caught error.
    return try {
        block()
    } catch (e: Exception) {
        // If the exception maps to nothing, null is returned without errorHandler or posting.
        val error = ApiClient.mapToErrorResult(e) ?: return null

        if (errorHandler != null && errorHandler(error)) return null

        EventBus.getDefault().post(ErrorWrapper(error))

        null
    }
}
