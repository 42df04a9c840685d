/*
 * Fetches one region config for a user, or all region configs, over an authorized Retrofit API and
 * returns them as an Outcome with ErrorResponseImpl errors. Both methods follow the same steps:
 * call the API, keep the HTTP result nested inside an outer success so thrown exceptions stay
 * separate, turn exceptions into ErrorResponseImpl, flatten to one level, reject a missing body,
 * then map the REST model to the domain model. Any exception is caught and returned as a failure
 * instead of being thrown.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.region.RegionConfigRest
import retrofit2.Response
import retrofit2.Retrofit

internal class RegionConfigClient(authorized: Retrofit) : RegionConfigDataSource {
    /**
     * The API interface is created once per client and reused by both fetch methods.
     */
    private val api = authorized.create(RegionConfigApi::class.java)

    override suspend fun fetchRegionConfig(userId: String): Outcome<RegionConfig, ErrorResponseImpl> {
        val response = try {
            val httpResponse: Response<RegionConfigRest> = api.getRegionConfig(userId)
            // The outer success means the call completed; the inner value is either the nullable
            // body or the error parsed from a non-2xx response.
            ApiSuccess(
                if (httpResponse.isSuccessful) {
                    ApiSuccess(httpResponse.body())
                } else {
                    ApiFailure(ErrorResponseParser.parse(httpResponse))
                }
            )
        } catch (e: Throwable) {
            // Network, parsing or other exceptions land here as the outer failure.
            ApiFailure(e)
        }
        val mapped = when (response) {
            is ApiSuccess -> ApiSuccess(response.value)
            is ApiFailure -> ApiFailure(ErrorResponseImpl(response.error))
        }
        // A successful response without a body is reported as an error
        val nonNullResult = when (val flattened = mapped.flatten()) {
            is ApiSuccess -> {
                val body = flattened.value
                if (body != null) {
                    ApiSuccess(body)
                } else {
                    // For example, a 200 response with no body ends up as a failure with code 204
                    // and message "Empty body".
                    ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is ApiFailure -> flattened
        }
        return when (nonNullResult) {
            is ApiSuccess -> {
                val mapping = try {
                    // Mapper exceptions are caught so malformed data comes back as a failure
                    // instead of crashing the caller.
                    ApiSuccess(RegionConfigMapper.toRegionConfig(nonNullResult.value))
                } catch (e: Throwable) {
                    ApiFailure(e)
                }
                when (mapping) {
                    is ApiSuccess -> ApiSuccess(mapping.value)
                    is ApiFailure -> ApiFailure(ErrorResponseImpl(mapping.error))
                }
            }
            is ApiFailure -> nonNullResult
        }
    }

    /**
     * Same steps as fetchRegionConfig, with a list body.
     */
    override suspend fun fetchRegionConfigs(): Outcome<List<RegionConfig>, ErrorResponseImpl> {
        val response = try {
            val httpResponse: Response<List<RegionConfigRest>> = api.getRegions()
            ApiSuccess(
                if (httpResponse.isSuccessful) {
                    ApiSuccess(httpResponse.body())
                } else {
                    ApiFailure(ErrorResponseParser.parse(httpResponse))
                }
            )
        } catch (e: Throwable) {
            ApiFailure(e)
        }
        val mapped = when (response) {
            is ApiSuccess -> ApiSuccess(response.value)
            is ApiFailure -> ApiFailure(ErrorResponseImpl(response.error))
        }
        // A successful response without a body is reported as an error
        val nonNullResult = when (val flattened = mapped.flatten()) {
            is ApiSuccess -> {
                val body = flattened.value
                if (body != null) {
                    ApiSuccess(body)
                } else {
                    ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is ApiFailure -> flattened
        }
        return when (nonNullResult) {
            is ApiSuccess -> {
                val mapping = try {
                    // A single element that fails to map fails the whole list, while an empty list
                    // succeeds as an empty list.
                    ApiSuccess(nonNullResult.value.map { RegionConfigMapper.toRegionConfig(it) })
                } catch (e: Throwable) {
                    ApiFailure(e)
                }
                when (mapping) {
                    is ApiSuccess -> ApiSuccess(mapping.value)
                    is ApiFailure -> ApiFailure(ErrorResponseImpl(mapping.error))
                }
            }
            is ApiFailure -> nonNullResult
        }
    }
}
