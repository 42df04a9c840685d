package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.tariff.TariffId

/**
 * Fetches a single tariff by its id.
 */
internal class TariffIdSuspendFunction(private val owner: AuthorizedTariffApiClient, private val tariffId: TariffId) {
    /**
     * Sends the raw tariff id value and returns the service response as is.
     */
    suspend operator fun invoke() =
        owner.service.fetchTariff(tariffId = tariffId.value())
}
