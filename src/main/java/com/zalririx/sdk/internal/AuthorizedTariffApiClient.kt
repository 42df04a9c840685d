/*
 * Exposes a TariffApi service created from the authorized Retrofit instance when the client is
 * constructed.
 */
package com.zalririx.sdk.internal

import retrofit2.Retrofit

internal class AuthorizedTariffApiClient(authorized: Retrofit) : TariffMarkerInterface {

    val service: TariffApi = authorized.create(TariffApi::class.java)

}
