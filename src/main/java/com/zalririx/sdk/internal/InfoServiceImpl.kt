/*
 * Provides service information in two forms. One is a suspend call that returns an ApiResult. The
 * other is a callback form that runs that call through DispatcherBridge and routes each error to
 * the dispatcher's matching method. The suspend call fetches from the authorized HTTP client,
 * copies four URL fields into the public Info domain, and maps internal error kinds to public
 * errors limited to the GetInfoError type.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.domains.Info as InfoDomain
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.GetInfoError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import java.io.IOException

internal class InfoServiceImpl(
    private val infoHttpAdapter: AuthorizedApiClient,
    private val bridge: DispatcherBridge
) : Info {

    override fun getInfo(dispatcher: Info.GetInfoDispatcher) {
        bridge.dispatch(
            dispatcher,
            { getInfo() },
            {
                // Each error is sent to the matching dispatcher callback; network and unknown
                // errors also pass their cause.
                when (it) {
                    is NetworkError -> dispatcher.onNetworkError(it.cause)
                    // We don't have 404 because this method can't produce such an error.
                    ServerError -> dispatcher.onServerError()
                    is UnknownError -> dispatcher.onUnknownError(it.cause)
                }
            }
        )
    }

    override suspend fun getInfo(): ApiResult<InfoDomain> {
        return infoHttpAdapter
            .getInfo()
            .mapSuccess { json ->
                InfoDomain(
                    downloadPageUrl = json.downloadPageUrl,
                    gtcMetaUrl = json.gtcMetaUrl,
                    ppMetaUrl = json.ppMetaUrl,
                    wrwMetaUrl = json.wrwMetaUrl
                )
            }
            .mapError { error ->
                val publicError = when (error.kind) {
                    // The first three kinds map to single shared public error objects; for
                    // example, AUTH_ERROR becomes AuthError, which is kept below only if it is a
                    // GetInfoError.
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> NotFound
                    ErrorResponseInternal.Kind.AUTH_ERROR -> AuthError
                    ErrorResponseInternal.Kind.SERVER_ERROR -> ServerError
                    // A network error whose throwable is not an IOException gets a fresh
                    // IOException, so NetworkError always holds an IOException cause.
                    ErrorResponseInternal.Kind.NETWORK_ERROR ->
                        NetworkError(error.throwable as? IOException ?: IOException(""))
                    else -> UnknownError(error.toPublicException())
                }
                // Errors that are not valid for this call are reported as unknown
                publicError as? GetInfoError ?: UnknownError(error.toPublicException())
            }
            .toApiResult()
    }
}
