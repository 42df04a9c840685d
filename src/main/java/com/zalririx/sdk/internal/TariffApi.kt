/*
 * Declares the Retrofit calls for tariffs: two paged list queries on v2/tariffs, one narrowed by
 * communityId, and a lookup of one tariff by its id. Each call returns the Response wrapper, so
 * callers check the status themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface TariffApi {

    @GET("v2/tariffs")
    suspend fun fetchTariffsInCommunity(
        @Query("items") items: Int,
        @Query("after") after: String,
        @Query("communityId") communityId: String
    ): Response<List<Tariff>>

    @GET("v2/tariffs")
    suspend fun fetchTariffs(@Query("items") items: Int, @Query("after") after: String): Response<List<Tariff>>


    @GET("v2/tariffs/{tariffId}")
    suspend fun fetchTariff(@Path("tariffId") tariffId: String): Response<Tariff>
}
