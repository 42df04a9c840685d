package ch.mnc.zvv.oneapp.business.common

import kotlinx.coroutines.CompletableDeferred

/**
 * A one-time signal of [AppGlobals]: completed once, awaited by any number of coroutines.
 */
class GlobalsReadyState {
    private val done = CompletableDeferred<Unit>()

    fun complete(value: Unit): Boolean = done.complete(value)

    suspend fun awaitReady() = done.await()

    suspend fun awaitLoaded() = done.await()
}
