package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

/**
 * The two-argument result that the preview repositories declare: the public result carries its
 * error as its cause, so the error type only documents what the failure holds.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
internal typealias ApiResult<T, E> = com.zalririx.sdk.api.services.ApiResult<T>

/** A page of tariffs, as the tariff server returns it. */
internal typealias TariffPage = PagedContainer<Tariff>

/** The tariff calls of the HTTP adapter; their errors are the internal error responses. */
internal interface MarkerInterfaceJe {
    suspend fun getCommunityTariffs(id: CommunityId, page: Page): Outcome<TariffPage, ErrorResponseInternal>

    suspend fun getTariffs(page: Page): Outcome<TariffPage, ErrorResponseInternal>

    suspend fun getTariff(id: TariffId): Outcome<Tariff, ErrorResponseInternal>
}

/** A community that digital tickets are sold in. */
internal typealias SoldCommunity = Community

/** One page of sold communities and the token of the next page (null on the last page). */
internal data class CommunitiesPageData(val items: List<SoldCommunity>, val nextPage: String?)

/** The outcome of fetching one page of communities. */
internal typealias Communities = Outcome<CommunitiesPageData, ErrorResponseInternal>

/** The community calls that an [AuthorizedApiClientContract] serves. */
internal interface CommunityApiClient : AuthorizedApiClientContract {
    suspend fun getCommunity(id: CommunityId): Outcome<Community, ErrorResponseInternal>

    suspend fun getCommunities(page: Page): Communities
}

internal suspend fun AuthorizedApiClientContract.getCommunity(id: CommunityId): Outcome<Community, ErrorResponseInternal> =
    (this as CommunityApiClient).getCommunity(id)

internal suspend fun AuthorizedApiClientContract.getCommunities(page: Page): Communities =
    (this as CommunityApiClient).getCommunities(page)

/** A successful outcome, under the name the paging code uses. */
internal typealias Success<V> = Outcome.OutcomeSuccess<V>

/** The number of communities asked for in each page when all pages are collected. */
internal const val COMMUNITIES_PAGE_SIZE = 100

/** Fetches the communities page that the token points at; a null token asks for the first page. */
internal suspend operator fun CommunitiesPageFunction.invoke(nextPage: String?): Communities =
    invoke(Page.create(COMMUNITIES_PAGE_SIZE, nextPage))
