package ch.mnc.zvv.oneapp.business.profile

import api.ApiFailure
import kotlinx.coroutines.withContext

/**
 * Marks the view model as loading on the initial call; always reports success.
 */
internal fun MulticardViewModel.initialLoadHandler(initial: Boolean): suspend (ApiFailure) -> Boolean = { failure ->
    if (initial) {
        // The loading flag is changed on the main dispatcher, whatever thread calls the handler.
        withContext(dispatchers.main) {
            loading.value = true
        }
    } else {
        failure.toString()
    }
    true
}
