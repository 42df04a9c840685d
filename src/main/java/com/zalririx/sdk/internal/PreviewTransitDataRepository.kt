/*
 * Answers preview tariff and community queries by calling the tariff or community HTTP adapter and
 * converting each outcome to an ApiResult. Only the error side is reshaped. Each internal error is
 * first mapped by its kind to a public error. It is kept if it fits the method's declared error
 * type; otherwise it is replaced with UnknownError, which wraps the internal error's exception.
 * Listing all communities goes through the page collector, which gathers the community adapter's
 * pages before the same mapping runs.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.GetCommunityError
import com.zalririx.sdk.api.error.GetTariffsError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.preview.PreviewTransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import java.io.IOException

internal class PreviewTransitDataRepository(
    private val tariffHttpAdapter: MarkerInterfaceJe,
    private val communityHttpAdapter: AuthorizedApiClientContract,
) : PreviewTransitDataProvider {
    override suspend fun getCommunityTariffs(
        id: CommunityId,
        page: Page,
    ): ApiResult<TariffPage, GetTariffsError> {
        // mapLeft rewrites only the failure. A public error that is not a GetTariffsError falls
        // back to UnknownError, built from the same internal error.
        return ApiResultMapper.toApiResult(
            tariffHttpAdapter.getCommunityTariffs(id, page).mapLeft { error ->
                error.toPublicError() as? GetTariffsError ?: UnknownError(error.toPublicException())
            },
        )
    }

    override suspend fun getTariffs(page: Page): ApiResult<TariffPage, GetTariffsError> {
        // Same mapping as getCommunityTariffs, written inline rather than through toPublicErrorAs.
        return ApiResultMapper.toApiResult(
            tariffHttpAdapter.getTariffs(page).mapLeft { error ->
                error.toPublicError() as? GetTariffsError ?: UnknownError(error.toPublicException())
            },
        )
    }

    override suspend fun getTariff(id: TariffId): ApiResult<Tariff, GetTariffsError> {
        // toPublicErrorAs applies the same fallback, with its runtime type check done through the
        // reified parameter.
        return ApiResultMapper.toApiResult(
            tariffHttpAdapter.getTariff(id).mapLeft { error ->
                error.toPublicErrorAs<GetTariffsError>()
            },
        )
    }

    override suspend fun getAllCommunities(): ApiResult<List<Community>, GetTariffsError> {
        // collectAllPages runs CommunitiesPageFunction against the community adapter to build one
        // list. A failure arrives as a single internal error and is narrowed to GetTariffsError,
        // not GetCommunityError.
        return ApiResultMapper.toApiResult(
            PagedItemsCollector.collectAllPages(
                CommunitiesPageFunction(communityHttpAdapter),
            ).mapLeft { error ->
                error.toPublicErrorAs<GetTariffsError>()
            },
        )
    }

    override suspend fun getCommunity(id: CommunityId): ApiResult<Community, GetCommunityError> {
        // A single request to the same adapter as getAllCommunities; its errors are narrowed to
        // GetCommunityError.
        return ApiResultMapper.toApiResult(
            communityHttpAdapter.getCommunity(id).mapLeft { error ->
                error.toPublicErrorAs<GetCommunityError>()
            },
        )
    }

    // Maps the internal error kind to the matching public SDK error
    private fun ErrorResponseInternal.toPublicError(): Any =
        when (kind) {
            // Not-found, auth and server errors map to shared public objects, and each caller then
            // checks whether that object fits its own error type.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> NotFound
            ErrorResponseInternal.Kind.AUTH_ERROR -> AuthError
            ErrorResponseInternal.Kind.SERVER_ERROR -> ServerError
            // The network error's throwable is kept only if it is an IOException; otherwise a new
            // IOException is created, so NetworkError always receives one.
            ErrorResponseInternal.Kind.NETWORK_ERROR ->
                NetworkError(throwable as? IOException ?: IOException(""))

            else -> UnknownError(toPublicException())
        }

    /**
     * E is reified, so this cast is checked at runtime; an error not of type E is wrapped as
     * UnknownError.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified E> ErrorResponseInternal.toPublicErrorAs(): E =
        toPublicError() as? E ?: UnknownError(toPublicException()) as E
}
