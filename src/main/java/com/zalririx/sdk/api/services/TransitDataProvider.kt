/*
 * Offers each transit lookup both as a suspend call that returns an ApiResult with a star type and
 * as a callback call with a nested dispatcher. Region configurations exist only as suspend calls.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.api.utils.NotFoundDispatcher

/**
 * Transit data: communities, their tariffs and the regions' configurations.
 */
interface TransitDataProvider {
    /**
     * The star projection means callers must cast the data of a Success to the type they expect.
     */
    suspend fun getAllCommunities(): ApiResult<*>

    suspend fun getCommunity(id: CommunityId): ApiResult<*>

    suspend fun getCommunityTariffs(id: CommunityId, page: Page): ApiResult<*>

    suspend fun getTariff(id: TariffId): ApiResult<*>

    suspend fun getTariffs(page: Page): ApiResult<*>

    suspend fun getAllRegionsConfigs(): ApiResult<*>

    /**
     * Unlike its neighbours, this returns a Kotlin Result, so a failure holds a Throwable rather
     * than an ApiResult.Failure cause.
     */
    suspend fun getRegionConfig(id: String): Result<*>

    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    /**
     * Reuses GetTariffsDispatcher, so a community's tariffs and all tariffs share one paged result
     * type.
     */
    fun getCommunityTariffs(communityId: CommunityId, page: Page, dispatcher: GetTariffsDispatcher)

    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    fun getTariffs(page: Page, dispatcher: GetTariffsDispatcher)

    interface GetCommunitiesDispatcher : Dispatcher<List<Community>>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface GetCommunityDispatcher : Dispatcher<Community>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface GetTariffDispatcher : Dispatcher<Tariff>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    /**
     * This dispatcher has no NotFoundDispatcher, which matches NotFound not being a
     * GetTariffsError.
     */
    interface GetTariffsDispatcher : Dispatcher<PagedContainer<Tariff>>, DispatcherWithAuthedApiCall
}
