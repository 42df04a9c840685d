package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Retrofit

internal class ProductDataApiProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<AuthorizedApiClientContract> {
    /**
     * Each get builds a new client on the factory's Retrofit; nothing is cached here.
     */
    override fun get(): AuthorizedApiClientContract = CommunityHttpClient(retrofitFactory.get())
}

/**
 * The community calls of the community API; a page's next cursor comes from the response's Link
 * header.
 */
internal class CommunityHttpClient(authorized: Retrofit) : CommunityApiClient {
    private val api: CommunityApi = authorized.create(CommunityApi::class.java)

    override suspend fun getCommunity(id: CommunityId): Outcome<Community, ErrorResponseInternal> =
        HttpRequest.execute { api.getCommunityById(id.value()) }

    override suspend fun getCommunities(page: Page): Communities =
        HttpRequest.executePaged { api.listCommunities(page.items(), page.after()) }
            .map { CommunitiesPageData(it.items, it.nextPage?.after()) }
}
