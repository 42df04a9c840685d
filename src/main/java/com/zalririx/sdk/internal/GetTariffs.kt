/*
 * Requests one page of tariffs from the data source's API and converts the response through
 * ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal class GetTariffs(
    private val repository: TariffDataSource,
    private val page: Page,
) {
    suspend operator fun invoke() =
        ApiResultMapper.toResult(repository.api.getTariffs(page))
}
