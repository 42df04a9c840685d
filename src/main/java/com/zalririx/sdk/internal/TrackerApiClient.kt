package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

import retrofit2.Retrofit

class TrackerApiClient(
    authorized: Retrofit
): TrackerHttpAdapter {
    val decider = authorized.create(JourneyV3Api::class.java)

    /**
     * Succeeds only with a non-null body; thrown errors, unsuccessful responses and empty bodies
     * all become ApiFailure.
     */
    override suspend fun fetchTracker(id: TrackerId): ApiOutcome<*> {
        val result = try {
            val response = decider.getJourneyByTrackerId(id.value())
            // The outer ApiSuccess means the call returned; the inner outcome carries the HTTP
            // result, and flatten merges both levels.
            ApiSuccess(
                if (response.isSuccessful) {
                    ApiSuccess(response.body())
                } else {
                    ApiFailure(errorResponseOf(response))
                }
            )
        } catch (e: Throwable) {
            ApiFailure(e)
        }
        val mapped = when (result) {
            is ApiSuccess -> ApiSuccess(result.value)
            is ApiFailure -> ApiFailure(ErrorResponseImpl(result.error))
        }
        return when (val flattened = mapped.flatten()) {
            is ApiSuccess ->
                flattened.value?.let { s -> ApiSuccess(s) } ?: ApiFailure(
                    ErrorResponseImpl(204, -1, "Empty body")
                )

            is ApiFailure -> flattened
        }
    }

}
