/*
 * Holds a CommunityApi service created once, at construction, from the given Retrofit instance.
 */
package com.zalririx.sdk.internal

import retrofit2.Retrofit
import retrofit2.create

internal class AuthorizedCommunityApiClient(
    authorizedV1: Retrofit,
) : AuthorizedApiClientContract {
    val apiService: CommunityApi = authorizedV1.create()
}
