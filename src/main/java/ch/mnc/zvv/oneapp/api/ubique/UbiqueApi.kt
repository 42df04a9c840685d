/*
 * Retrofit endpoint that fetches zone data from a full URL supplied by the caller.
 */
package ch.mnc.zvv.oneapp.api.ubique

import retrofit2.http.GET
import retrofit2.http.Url

interface UbiqueApi {

    @GET
    suspend fun getZoneData(@Url url: String): ZonesResponse
}
