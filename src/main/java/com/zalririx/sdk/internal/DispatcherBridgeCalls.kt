/*
 * Routes each public SDK call through DispatcherBridge.dispatch. Every execute overload pairs a
 * dispatcher with its API call and a typed error callback, and they all go through executeTyped.
 * On failure, publicError turns a raw ErrorResponseInternal into a public error and leaves any
 * other cause alone; the result is then cast to the overload's error type. The history overloads
 * first convert a fetcher's outcome into an ApiResult. The last overload skips dispatchers
 * entirely and uses launchRequest.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.CreatePassError
import com.zalririx.sdk.api.error.DeletePassError
import com.zalririx.sdk.api.error.GetJourneyV3ByIdError
import com.zalririx.sdk.api.error.GetJourneyV3sError
import com.zalririx.sdk.api.error.GetPassesError
import com.zalririx.sdk.api.error.GetTransactionByIdError
import com.zalririx.sdk.api.error.GetTransactionsError
import com.zalririx.sdk.api.error.GetUserDetailsError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.SetOriginalCommunityError
import com.zalririx.sdk.api.error.SetUserDetailsError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import java.io.IOException

/**
 * Runs an API call through [DispatcherBridge.dispatch]: its data goes to dispatcher, the cause of
 * its failure, as the error type that the call declares, to errorDispatcher.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, E> DispatcherBridge.executeTyped(
    dispatcher: Dispatcher<T>,
    apiCall: suspend () -> ApiResult<T>,
    errorDispatcher: (E) -> Unit,
) = dispatch(dispatcher, apiCall) { errorDispatcher(publicError(it) as E) }

/**
 * A failed response (the history fetchers hand it on as it came) as the public error of its kind; any other cause
 * is already one.
 */
private fun publicError(cause: Any?): Any? = if (cause !is ErrorResponseInternal) cause else when (cause.kind) {
    // Kinds that have a fixed public error map to that object as it is, and nothing from the
    // response is carried over.
    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> NotFound
    ErrorResponseInternal.Kind.AUTH_ERROR -> AuthError
    ErrorResponseInternal.Kind.SERVER_ERROR -> ServerError
    // The throwable is kept only when it is an IOException; a null or any other throwable is
    // replaced by a new IOException, so NetworkError always receives one.
    ErrorResponseInternal.Kind.NETWORK_ERROR -> NetworkError(cause.throwable as? IOException ?: IOException(""))
    else -> UnknownError(cause.toPublicException())
}

/**
 * These typed overloads differ only in their dispatcher and error types. Kotlin picks one by the
 * dispatcher's static type, and that choice fixes the E that executeTyped casts the public error
 * to.
 */
internal fun DispatcherBridge.execute(
    dispatcher: User.GetUserDetailsDispatcher,
    apiCall: suspend () -> ApiResult<UserDetails>,
    errorDispatcher: (GetUserDetailsError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

/**
 * Success and failure take the same path as the user-details fetch above; only the error type
 * handed to the callback differs.
 */
internal fun DispatcherBridge.execute(
    dispatcher: User.SetUserDetailsDispatcher,
    apiCall: suspend () -> ApiResult<UserDetails>,
    errorDispatcher: (SetUserDetailsError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

internal fun DispatcherBridge.execute(
    dispatcher: User.GetPassesDispatcher,
    apiCall: suspend () -> ApiResult<PagedContainer<Pass>>,
    errorDispatcher: (GetPassesError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

internal fun DispatcherBridge.execute(
    dispatcher: User.CreatePassDispatcher,
    apiCall: suspend () -> ApiResult<Pass>,
    errorDispatcher: (CreatePassError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

/**
 * With a Unit result, a success tells the dispatcher nothing beyond the fact that the call
 * succeeded.
 */
internal fun DispatcherBridge.execute(
    dispatcher: User.DeletePassDispatcher,
    apiCall: suspend () -> ApiResult<Unit>,
    errorDispatcher: (DeletePassError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

internal fun DispatcherBridge.execute(
    dispatcher: User.SetOriginalCommunityDispatcher,
    apiCall: suspend () -> ApiResult<CommunityId>,
    errorDispatcher: (SetOriginalCommunityError) -> Unit,
) = executeTyped(dispatcher, apiCall, errorDispatcher)

/**
 * A call whose dispatcher takes no result: only its failure, one of the common errors, is
 * dispatched.
 */
internal fun DispatcherBridge.execute(
    dispatcher: DispatcherWithAuthedApiCall,
    apiCall: suspend () -> ApiResult<*>,
    errorDispatcher: (CommonErrors) -> Unit,
) = executeTyped(
    object : Dispatcher<Any?> {
        // Success is discarded here, so for this overload only errorDispatcher ever hears from the
        // call.
        override fun onResult(result: Any?) = Unit
    },
    apiCall,
    errorDispatcher,
)

/**
 * The history calls: each fetcher's outcome is dispatched as an ApiResult.
 */
internal fun DispatcherBridge.execute(
    dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher,
    fetcher: JourneyByIdFetcher,
    errorDispatcher: (GetJourneyV3ByIdError) -> Unit,
) = executeTyped(dispatcher, { fetcher().toApiResult() }, errorDispatcher)

/**
 * The fetch runs inside the lambda, so it happens when dispatch invokes the call, not when execute
 * is entered.
 */
internal fun DispatcherBridge.execute(
    dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher,
    fetcher: JourneyFetchSuspend,
    errorDispatcher: (GetJourneyV3sError) -> Unit,
) = executeTyped(dispatcher, { fetcher.fetch().toApiResult() }, errorDispatcher)

internal fun DispatcherBridge.execute(
    dispatcher: HistoricalDataProvider.GetTransactionByIdDispatcher,
    fetcher: TransactionByIdSuspend,
    errorDispatcher: (GetTransactionByIdError) -> Unit,
) = executeTyped(dispatcher, { fetcher.fetch().toApiResult() }, errorDispatcher)

/**
 * Fetch failures here also go through publicError before the cast to GetTransactionsError.
 */
internal fun DispatcherBridge.execute(
    dispatcher: HistoricalDataProvider.GetTransactionsDispatcher,
    fetcher: FetchTransactionsCoroutine,
    errorDispatcher: (GetTransactionsError) -> Unit,
) = executeTyped(dispatcher, { fetcher.fetch().toApiResult() }, errorDispatcher)

/**
 * Runs the request through [DispatcherBridge.launchRequest] and hands its result to onResult.
 */
internal fun <T> DispatcherBridge.execute(request: suspend () -> T, onResult: (T) -> Unit) =
    launchRequest(request, onResult)
