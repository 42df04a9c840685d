/*
 * Wraps the tracking-parameters API to fetch a community, its status and its Last-Modified time,
 * and returns each outcome as an ApiSuccess or ApiFailure instead of throwing. The API proxy is
 * created once per adapter. Every method passes its result through mapErrorResponse and turns a
 * missing body or header into a 204 failure.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import retrofit2.Retrofit

/**
 * HTTP adapter for the community API.
 */
internal class CommunityHttpAdapter(authorized: Retrofit) : CommunityAdapter {
    private val api: TrackingParametersApi = authorized.create(TrackingParametersApi::class.java)

    /**
     * The outer result records whether the call threw, and the inner one whether the HTTP status
     * was successful. flattened then handles the nesting, and flatMap turns a null body into
     * ErrorResponseImpl(204, -1, "Empty body"). For example, a 200 with no body ends as that 204
     * failure, while a 404 carries its parsed error response.
     */
    suspend fun fetchCommunity(id: CommunityId) =
        flattened(
            try {
                val response = api.getCommunity(id.value())
                ApiSuccess(
                    if (response.isSuccessful) {
                        ApiSuccess(response.body())
                    } else {
                        ApiFailure(response.parseErrorResponse())
                    }
                )
            } catch (e: Throwable) {
                ApiFailure(e)
            }.mapErrorResponse()
        ).flatMap { opt ->
            // Unpacking optional here, error in case of null.
            opt?.let { ApiSuccess(it) } ?: ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
        }

    /**
     * Follows the same steps as fetchCommunity, against the status endpoint.
     */
    suspend fun fetchCommunityStatus(id: CommunityId) =
        flattened(
            try {
                val response = api.getCommunityStatus(id.value())
                ApiSuccess(
                    if (response.isSuccessful) {
                        ApiSuccess(response.body())
                    } else {
                        ApiFailure(response.parseErrorResponse())
                    }
                )
            } catch (e: Throwable) {
                ApiFailure(e)
            }.mapErrorResponse()
        ).flatMap { opt ->
            // Unpacking optional here, error in case of null.
            opt?.let { ApiSuccess(it) } ?: ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
        }

    suspend fun getLastModified(id: CommunityId) =
        try {
            val response = api.getCommunityHeaders(id.value())
            // getDate yields null when the header is absent or is not a date, and the HTTP status
            // is not checked. The Date's milliseconds become an Instant, and a null becomes the
            // 204 failure below.
            ApiSuccess(response.headers().getDate("Last-Modified")?.let { Instant.ofEpochMilli(it.time) })
        } catch (e: Throwable) {
            ApiFailure(e)
        }.mapErrorResponse().flatMap { instant ->
            if (instant != null) {
                ApiSuccess(instant)
            } else {
                ApiFailure(ErrorResponseImpl(204, -1, "No valid Last-Modified header"))
            }
        }
}
