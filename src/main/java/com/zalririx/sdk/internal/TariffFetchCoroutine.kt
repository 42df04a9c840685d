/*
 * Fetches one tariff by id and converts the API response into a result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.tariff.TariffId

internal suspend fun tariffFetchCoroutine(tariffRepository: TariffRepository, tariffId: TariffId) =
    ApiResultConverter.toResult(tariffRepository.tariffApi.getTariff(tariffId))
