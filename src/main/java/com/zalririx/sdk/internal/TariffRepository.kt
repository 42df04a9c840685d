/*
 * Implements both the suspend and the dispatcher-based transit data APIs over one
 * PreviewTransitDataProvider. The suspend methods forward straight to that provider. Each
 * dispatcher-based method instead hands DispatcherBridge a fetch coroutine and an error handler,
 * and those coroutines reach back into this repository through api, tariffApi and token. The
 * companion handlers route each error to its dispatcher: common errors go to dispatchCommonError
 * and NotFound goes to onNotFound. Region configs come from the RegionConfigHttpAdapter, and
 * getAllRegionsConfigs maps internal error kinds to public errors.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.GetAllRegionsConfigsError
import com.zalririx.sdk.api.error.GetCommunitiesError
import com.zalririx.sdk.api.error.GetCommunityError
import com.zalririx.sdk.api.error.GetTariffError
import com.zalririx.sdk.api.error.GetTariffsError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.preview.PreviewTransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Wrapper around the transit services to handle [CommonErrors] and parse network responses.
 */
internal class TariffRepository(
    private val regionConfigHttpAdapter: RegionConfigHttpAdapter,
    private val previewTransitDataProvider: PreviewTransitDataProvider,
    private val bridge: DispatcherBridge
): TransitDataProvider, PreviewTransitDataProvider {

    /**
     * The provider that the fetch coroutines call, under the names they use.
     */
    val api: PreviewTransitDataProvider get() = previewTransitDataProvider

    /**
     * Returns the same provider as api under a second name.
     */
    val tariffApi: PreviewTransitDataProvider get() = previewTransitDataProvider

    /**
     * Returns the region config adapter itself.
     */
    val token: RegionConfigHttpAdapter get() = regionConfigHttpAdapter

    /**
     * Results and errors from these suspend overloads are exactly what previewTransitDataProvider
     * returns.
     */
    override suspend fun getAllCommunities() = previewTransitDataProvider.getAllCommunities()

    override suspend fun getCommunity(id: CommunityId) = previewTransitDataProvider.getCommunity(id)

    override suspend fun getCommunityTariffs(
        id: CommunityId,
        page: Page
    ) = previewTransitDataProvider.getCommunityTariffs(id, page)

    override suspend fun getTariff(id: TariffId) = previewTransitDataProvider.getTariff(id)

    override suspend fun getTariffs(page: Page) = previewTransitDataProvider.getTariffs(page)

    companion object {
        // This when has no else branch, so it must cover every GetCommunitiesError, and any new
        // subtype needs a branch here and in the sibling handlers.
        fun handleCommunitiesError(
            dispatcher: TransitDataProvider.GetCommunitiesDispatcher,
            error: GetCommunitiesError
        ): Unit =
            when (error) {
                is CommonErrors -> dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }

        fun handleCommunityError(dispatcher: TransitDataProvider.GetCommunityDispatcher, error: GetCommunityError): Unit =
            when (error) {
                is CommonErrors -> dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }

        fun handleTariffError(dispatcher: TransitDataProvider.GetTariffDispatcher, error: GetTariffError): Unit =
            when (error) {
                is CommonErrors -> dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }

        // Every GetTariffsError is a CommonErrors, so this handler has no onNotFound branch.
        // getCommunityTariffs and getTariffs share it.
        fun handleTariffsError(dispatcher: TransitDataProvider.GetTariffsDispatcher, error: GetTariffsError): Unit =
            when (error) {
                is CommonErrors -> dispatchCommonError(error, dispatcher)
            }
    }

    /**
     * The work is handed to bridge instead of suspending. The error lambda casts to
     * GetCommunitiesError, so any other failure type the bridge passes will throw.
     */
    override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) {
        bridge.dispatch(
            dispatcher,
            { ApiResultMapper.toApiResult(CommunitiesFetchCoroutine(this)()) },
            { handleCommunitiesError(dispatcher, it as GetCommunitiesError) }
        )
    }

    override fun getCommunity(
        communityId: CommunityId,
        dispatcher: TransitDataProvider.GetCommunityDispatcher
    ) {
        bridge.dispatch(dispatcher, { ApiResultMapper.toApiResult(GetCommunityCoroutine(this, communityId)()) }, { handleCommunityError(dispatcher, it as GetCommunityError) })
    }

    override fun getCommunityTariffs(
        communityId: CommunityId,
        page: Page,
        dispatcher: TransitDataProvider.GetTariffsDispatcher
    ) {
        // Unlike its siblings, this method calls run() on its coroutine instead of invoking it.
        bridge.dispatch(dispatcher, { ApiResultMapper.toApiResult(CommunityTariffsCoroutine(this, communityId, page).run()) }, { handleTariffsError(dispatcher, it as GetTariffsError) })
    }

    override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) {
        bridge.dispatch(dispatcher, { ApiResultMapper.toApiResult(TariffFetchCoroutine(this, tariffId)()) }, { handleTariffError(dispatcher, it as GetTariffError) })
    }

    override fun getTariffs(page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) {
        bridge.dispatch(dispatcher, { ApiResultMapper.toApiResult(GetTariffs(this, page)()) }, { handleTariffsError(dispatcher, it as GetTariffsError) })
    }

    /**
     * A success is rewrapped with the same value, and a failure is mapped by its kind. Example:
     * NETWORK_ERROR carrying a SocketTimeoutException becomes NetworkError wrapping that
     * exception, while NETWORK_ERROR without an IOException gets a newly created one.
     */
    override suspend fun getAllRegionsConfigs() = run {
        // The adapter must be a RegionConfigClient, or this cast throws.
        val result = when (val apiResult = (regionConfigHttpAdapter as RegionConfigClient).fetchRegionConfigs()) {
            is ApiSuccess -> {
                ApiSuccess(apiResult.value)
            }
            is ApiFailure -> {
                // The failure's error must be an ErrorResponseImpl, or this cast throws.
                with(apiResult.error as ErrorResponseImpl) {
                    val error: Any = when (this.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                            NotFound

                        ErrorResponseInternal.Kind.AUTH_ERROR ->
                            AuthError

                        ErrorResponseInternal.Kind.SERVER_ERROR ->
                            ServerError

                        ErrorResponseInternal.Kind.NETWORK_ERROR ->
                            NetworkError((this.throwable as? IOException) ?: IOException(""))

                        else ->
                            UnknownError(toPublicException())
                    }

                    // A mapped error that isn't a GetAllRegionsConfigsError becomes UnknownError,
                    // so the result carries only errors that this API declares.
                    ApiFailure(
                        error as? GetAllRegionsConfigsError
                            ?: UnknownError(toPublicException())
                    )
                }
            }
        }

        ApiResultMapper.toApiResult(result)
    }

    /**
     * Runs the keyed lookup on the IO dispatcher, with KeyedResultFetcher reading back this
     * repository.
     */
    override suspend fun getRegionConfig(regionKey: String) = withContext(Dispatchers.IO) {
        KeyedResultFetcher(this@TariffRepository, regionKey).invoke()
    }
}
