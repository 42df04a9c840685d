package com.zalririx.sdk.api.services.preview

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.error.GetCommunitiesError
import com.zalririx.sdk.api.error.GetCommunityError
import com.zalririx.sdk.api.error.GetTariffError
import com.zalririx.sdk.api.error.GetTariffsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * This interface represents a way to transit related information, such as community or tariff.
 * All operations are performed asynchronously.
 */
@Keep
@PreviewZalririxApi
public interface PreviewTransitDataProvider {

    /**
     * Returns a list of existing communities that digital tickets can be bought in.
     *
     * @return ApiResult.Content of a page of communities.
     *
     * @see ApiResult.Content
     */
    @Throws(GetCommunitiesError.NotReadyError::class)
    public suspend fun getAllCommunities(): ApiResult<List<Community>>

    /**
     * Returns supported community by [communityId]
     * to which the fare of the tariff applies to.
     * A community is a grouping of operators that sell tariffs
     * related to this community.
     *
     * @param communityId identifier of the community
     * @return ApiResult.Content. See [GetCommunityError]
     * @throws GetCommunityError.NoTranslationError
     * @throws GetCommunityError.NotSupportedError
     * @throws GetCommunityError.NotFoundError
     *
     * @see ApiResult.Content
     */
    @Throws(GetCommunityError.NotSupportedError::class)
    public suspend fun getCommunity(communityId: CommunityId): ApiResult<Community>

    /**
     * This suspend function retrieves a list of tariffs for a given community.
     *
     * @param communityId the ID of the community for which to retrieve tariffs
     * @param page the page to retrieve, with a specified page size
     * @throws GetTariffsError.NotSupportedError
     * @return an ApiResult containing either a PagedContainer<Tariff> or GetTariffsError
     *
     * If the requested page does not exist (exceeds number of available pages),
     * GetTariffsError.PageDoesNotExistError will be thrown.
     * This may not occur frequently and may indicate that the list of tariffs has not changed.
     * You should try starting from page 1.
     *
     * Example usage:
     * ```
     * val communityId = CommunityId("())
     * val page = Page(pageNumber = 1, pageSize = 20)
     * val result = getCommunityTariffs(communityId, page)
     * when (result) {
     *     is ApiResult.Content -> {
     *         // access the paged container content via result.content
     *     }
     *     else -> {
     *         // Handle error
     *     }
     * }
     * ```
     */
    @Throws(GetTariffsError.NotSupportedError::class)
    public suspend fun getCommunityTariffs(
        communityId: CommunityId,
        page: Page
    ): ApiResult<PagedContainer<Tariff>>


    /**
     * Returns supported tariff by [tariffId], specified by fare identifier
     * @param tariffId identifier of the tariff
     * @return ApiResult.Content. See [GetTariffError]
     * @throws GetTariffError.NotSupportedError
     * @throws GetTariffError.NotFoundError
     *
     * @see ApiResult.Content
     */
    @Throws
    public suspend fun getTariff(tariffId: TariffId): ApiResult<Tariff>

    /**
     * This suspend function retrieves a paged container of tariffs.
     *
     * @param page The page parameter used to specify the page number and page size for retrieval.
     * If set to 1, the first page will be retrieved.
     *
     * @return An ApiResult containing either a paged container of tariffs (ApiResult.Content)
     * or an ApiError.NotFound error if the requested page does not exist.
     *
     * The error ApiError.NotFound should occur less frequently and may indicate
     * that the list of tariffs has not changed. In that case, retrieval should
     * be restarted from the first page.
     */
    @Throws(GetTariffsError.NotSupportedError::class)
    public suspend fun getTariffs(page: Page): ApiResult<PagedContainer<Tariff>>
}
