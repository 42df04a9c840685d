package ch.mnc.zvv.oneapp.business.abos

import app.failure.ApiFailure
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The extensions' loadData with a failure handler that gets the failure as an ApiFailure. The
 * handler answers whether it dealt with the failure; the request is never tried again from here.
 */
internal suspend fun <T> loadData(request: suspend () -> T, onFailure: (ApiFailure) -> Boolean): T? =
    ch.mnc.zvv.oneapp.extensions.loadData(request) { result ->
        result.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) }?.let { onFailure(it) }
        false
    }

/** As above, for handlers that suspend. */
@JvmName("loadDataSuspendHandler")
internal suspend fun <T> loadData(request: suspend () -> T, onFailure: suspend (ApiFailure) -> Boolean): T? =
    ch.mnc.zvv.oneapp.extensions.loadData(request) { result ->
        result.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) }?.let { onFailure(it) }
        false
    }

/** Loads the e-SAV offers into the loader's view model. */
internal suspend fun loadData(loader: EsavOffersLoader) = loader.load()

/** Checks the exchange of the abo; a failure goes to onFailure and gives null. */
internal suspend fun loadData(request: CheckExchangeSuspend, onFailure: (ApiFailure) -> Boolean) =
    loadData({ request.run() }, onFailure)

/** Runs block with the progress of the caller; onResult gets what block returned. */
internal fun CoroutineScope.launchWithProgress(block: suspend CoroutineScope.() -> Any?, onResult: (Any?) -> Unit): Job =
    launch { onResult(block()) }

/** Reloads the bonus pass calendar; onCompletion runs once the reload is done. */
internal fun CoroutineScope.launchWithProgress(loadResult: AboBonusPassCalendarLoader, onCompletion: (Any?) -> Unit): Job =
    launch { onCompletion(loadResult.load()) }
