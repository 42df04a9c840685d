/*
 * Implements a TransitDataProvider that holds no data. List and paged queries succeed with empty
 * results, and single-item callback lookups report not found. Region config lookups fail with
 * UnsupportedOperationException. It keeps no state, so every instance answers the same way.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

class FallbackTransitDataProvider : TransitDataProvider {
    override suspend fun getAllCommunities(): ApiResult<*> = ApiResult.Success(emptyList<Any>())
    override suspend fun getCommunity(id: CommunityId): ApiResult<*> = TODO("Not yet implemented")
    override suspend fun getCommunityTariffs(id: CommunityId, page: Page): ApiResult<*> = ApiResult.Success(PagedContainer<Any>(null, emptyList()))
    override suspend fun getTariff(id: TariffId): ApiResult<*> = TODO("Not yet implemented")
    override suspend fun getTariffs(page: Page): ApiResult<*> = ApiResult.Success(PagedContainer<Any>(null, emptyList()))
    override suspend fun getAllRegionsConfigs(): ApiResult<*> = ApiResult.Success(emptyList<Any>())
    /**
     * Unlike its neighbours, this returns a Kotlin Result, so callers get a failure rather than an
     * empty success.
     */
    override suspend fun getRegionConfig(id: String): Result<*> = Result.failure<Any>(UnsupportedOperationException("Fallback: no region config available"))
    /**
     * Each callback variant calls its dispatcher synchronously, before returning, on the caller's
     * thread.
     */
    override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) {
        dispatcher.onResult(emptyList())
    }

    override fun getCommunity(
        communityId: CommunityId,
        dispatcher: TransitDataProvider.GetCommunityDispatcher
    ) {
        // Reports the community as missing rather than signalling an error.
        dispatcher.onNotFound()
    }

    override fun getCommunityTariffs(
        communityId: CommunityId,
        page: Page,
        dispatcher: TransitDataProvider.GetTariffsDispatcher
    ) {
        dispatcher.onResult(PagedContainer(null, emptyList()))
    }

    override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) {
        dispatcher.onNotFound()
    }

    override fun getTariffs(page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) {
        dispatcher.onResult(PagedContainer(null, emptyList()))
    }
}
