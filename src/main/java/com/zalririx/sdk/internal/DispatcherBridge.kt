package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalririx.sdk.internal.Failure
import com.zalririx.sdk.internal.Outcome
import com.zalririx.sdk.internal.OutcomeSuccess

internal class DispatcherBridge(
    private val coroutineScope: CoroutineScope,
    internal val dispatcherProvider: DispatcherProvider
) {

    fun <T : Any?> fetch(
        dispatcher: Dispatcher<T>,
        dataFetcher: suspend () -> T,
        errorDispatcher: (Throwable) -> Unit
    ) = fetch(dataFetcher) {
        // Exactly one sink receives each outcome: the value goes to dispatcher, the error to
        // errorDispatcher.
        when (it) {
            is OutcomeSuccess<T> -> dispatcher.onResult(it.value)
            is Outcome.Failure -> errorDispatcher(it.error)
        }
    }

    /**
     * Runs doInBackground on the IO dispatcher inside coroutineScope; ScopedActionRunner delivers
     * the resulting Outcome to onPostExecute.
     */
    fun <T : Any?> fetch(doInBackground: suspend () -> T, onPostExecute: (Outcome<T, Throwable>) -> Unit) {
        coroutineScope.launch(dispatcherProvider.IO()) {
            ScopedActionRunner(
                action = doInBackground,
                dispatcherBridge = this@DispatcherBridge,
                onPostExecute = onPostExecute
            ).run()
        }
    }

    /**
     * Runs an API call like fetch: its data goes to dispatcher, the cause of its failure to
     * errorDispatcher. A call that throws reaches errorDispatcher as an UnknownError.
     */
    fun <T : Any?> dispatch(
        dispatcher: Dispatcher<T>,
        apiCall: suspend () -> ApiResult<T>,
        errorDispatcher: (Any?) -> Unit
    ) = fetch(apiCall) {
        when (it) {
            is OutcomeSuccess<ApiResult<T>> -> when (val result = it.value) {
                is ApiResult.Success -> dispatcher.onResult(result.data)
                is ApiResult.Failure -> errorDispatcher(result.cause)
            }
            is Outcome.Failure -> errorDispatcher(UnknownError(it.error as? Exception ?: Exception(it.error)))
        }
    }

    /**
     * The scope and dispatchers under the names the trackers manager uses.
     */
    val scope: CoroutineScope get() = coroutineScope

    val dispatchers: DispatcherProvider get() = dispatcherProvider

    /**
     * Runs the request like fetch and hands its result to onResult. A request that throws is
     * logged and onResult is not called.
     */
    fun <T : Any?> launchRequest(request: suspend () -> T, onResult: (T) -> Unit) = fetch(request) {
        when (it) {
            is OutcomeSuccess<T> -> onResult(it.value)
            is Outcome.Failure -> Logger2.error("DispatcherBridge", "request failed", it.error)
        }
    }
}
