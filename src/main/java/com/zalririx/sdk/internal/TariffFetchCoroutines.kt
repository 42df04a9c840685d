package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * Fetches one community through the repository's provider, as an outcome.
 */
internal class GetCommunityCoroutine(
    private val repository: TariffRepository,
    private val communityId: CommunityId,
) {
    suspend operator fun invoke() = repository.api.getCommunity(communityId).toResult()
}

/**
 * Fetches one tariff through tariffFetchCoroutine.
 */
internal class TariffFetchCoroutine(
    private val repository: TariffRepository,
    private val tariffId: TariffId,
) {
    suspend operator fun invoke() = tariffFetchCoroutine(repository, tariffId)
}

/**
 * The repository that GetTariffs reads its provider from.
 */
internal typealias TariffDataSource = TariffRepository

/**
 * The mapper under the name that tariffFetchCoroutine uses.
 */
internal typealias ApiResultConverter = ApiResultMapper

/**
 * A public result as an outcome, in the extension form that the fetch coroutines call.
 */
internal fun <T> ApiResult<T>.toResult(): ApiOutcome<T> = ApiResultMapper.toResult(this)
