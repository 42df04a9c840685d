package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Retrofit

internal class ZalririxTariffApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<MarkerInterfaceJe> {
    /**
     * Each get builds a new adapter on the factory's Retrofit; nothing is cached here.
     */
    override fun get(): MarkerInterfaceJe = TariffHttpAdapter(retrofitFactory.get())
}

/**
 * The tariff calls of the tariff API; a page's next cursor comes from the response's Link header.
 */
internal class TariffHttpAdapter(authorized: Retrofit) : MarkerInterfaceJe {
    private val api: TariffApi = authorized.create(TariffApi::class.java)

    override suspend fun getCommunityTariffs(id: CommunityId, page: Page): Outcome<TariffPage, ErrorResponseInternal> =
        HttpRequest.executePaged { api.fetchTariffsInCommunity(page.items(), page.after() ?: "", id.value()) }

    override suspend fun getTariffs(page: Page): Outcome<TariffPage, ErrorResponseInternal> =
        HttpRequest.executePaged { api.fetchTariffs(page.items(), page.after() ?: "") }

    override suspend fun getTariff(id: TariffId): Outcome<Tariff, ErrorResponseInternal> =
        HttpRequest.execute { api.fetchTariff(id.value()) }
}
