/*
 * Implements station lookups over Retrofit: each of the three queries calls one StationApi
 * endpoint and passes the response through toOutcome. That turns it into ApiSuccess carrying the
 * body or ApiFailure carrying an ErrorResponseImpl. Since the whole request, argument building
 * included, runs inside toOutcome's try block, these methods return failures instead of throwing.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import retrofit2.Response
import retrofit2.Retrofit

internal class RetrofitStationHttpAdapter(
    authorized: Retrofit,
) : StationHttpAdapter {
    private val api: StationApi = authorized.create(StationApi::class.java)

    override suspend fun findStationAt(
        point: GeoJsonPoint,
        state: AdditionalCommunitiesState,
    ): Outcome<Any, ErrorResponseImpl> =
        toOutcome {
            // Passes the first and second coordinate entries in that order; an enabled state sends
            // true and a disabled one sends null rather than false.
            api.fetchNearbyStations(
                point.coordinates()[0],
                point.coordinates()[1],
                if (state.enabled) true else null,
            )
        }

    override suspend fun findStationByName(
        uuid: String,
        major: Int,
        minor: Int,
        state: AdditionalCommunitiesState,
    ): Outcome<Any, ErrorResponseImpl> =
        toOutcome {
            api.fetchStationsByBeacon(uuid, major, minor, if (state.enabled) true else null)
        }

    override suspend fun findAllStations(): Outcome<Any, ErrorResponseImpl> = toOutcome { api.fetchLookupConfiguration() }

    // Thrown errors become failures; a successful response without a body is reported as an error.
    private suspend inline fun toOutcome(
        block: suspend () -> Response<*>,
    ): Outcome<Any, ErrorResponseImpl> {
        return try {
            val response = block()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    ApiSuccess(body)
                } else {
                    // A 2xx response with a null body, such as a 204, becomes a failure built from
                    // 204, -1 and "Empty body", whatever the real status was.
                    ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            } else {
                // Any non-2xx response is turned into a failure by decoding its error body with
                // parseErrorResponse.
                ApiFailure(response.parseErrorResponse())
            }
        } catch (e: Throwable) {
            ApiFailure(ErrorResponseImpl(e))
        }
    }
}
