/*
 * Serves journey data through a JourneyV3Api service created once from the given Retrofit
 * instance. fetchTracker builds its outcome by hand, while journeyV3ById and journeyV3s delegate
 * to HttpRequest helpers.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

import retrofit2.Retrofit
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest

internal class TrackerApiClient(
    authorized: Retrofit
): JourneyHttpAdapter {
    val decider = authorized.create(JourneyV3Api::class.java)

    override suspend fun fetchTracker(id: TrackerId): ApiOutcome<*> {
        // Any thrown Throwable becomes a failure. A non-successful response becomes an inner
        // failure carrying the parsed error body, nested inside an outer success.
        val result = try {
            val response = decider.getJourneyByTrackerId(id.value())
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
        // Raw failures are wrapped in ErrorResponseImpl so both branches share one error type
        // before flattening.
        val mapped = when (result) {
            is ApiSuccess -> ApiSuccess(result.value)
            is ApiFailure -> ApiFailure(ErrorResponseImpl(result.error))
        }
        // A success whose body is null turns into a fixed failure with message "Empty body".
        return when (val flattened = mapped.flatten()) {
            is ApiSuccess ->
                flattened.value?.let { s -> ApiSuccess(s) } ?: ApiFailure(
                    ErrorResponseImpl(204, -1, "Empty body")
                )

            is ApiFailure -> flattened
        }
    }

    override suspend fun journeyV3ById(journeyId: String): Outcome<JourneyV3, ErrorResponseImpl> =
        HttpRequest.execute { decider.getJourneyV3ById(journeyId) }

    /**
     * Sends page.items() and page.after() as the list call's arguments.
     */
    override suspend fun journeyV3s(page: Page): Outcome<PagedContainer<JourneyV3>, ErrorResponseImpl> =
        HttpRequest.executePaged { decider.listJourneys(page.items(), page.after()) }

    private fun errorResponseOf(response: retrofit2.Response<*>): ErrorResponseImpl = response.parseErrorResponse()
}
