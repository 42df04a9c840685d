package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.region.RegionConfigRest
import retrofit2.Response
import retrofit2.Retrofit

internal class RegionConfigClient(authorized: Retrofit) : RegionConfigDataSource {
    private val api = authorized.create(RegionConfigApi::class.java)

    override suspend fun fetchRegionConfig(userId: String): g4.c_2<RegionConfig, ErrorResponseImpl> {
        // Exceptions thrown by the call itself are caught and returned as an ErrorResponseImpl
        // instead of propagating to the caller.
        val response = try {
            val httpResponse: Response<RegionConfigRest> = api.getRegionConfig(userId)
            g4.b_2(
                if (httpResponse.isSuccessful) {
                    g4.b_2(httpResponse.body())
                } else {
                    // A non-success status is parsed from the response, separately from thrown
                    // exceptions.
                    g4.a_2(ErrorResponseParser.parse(httpResponse))
                }
            )
        } catch (e: Throwable) {
            g4.a_2(e)
        }
        // Both failure sources are turned into ErrorResponseImpl, so the later steps handle a
        // single error type.
        val mapped = when (response) {
            is g4.b_2 -> g4.b_2(response.a)
            is g4.a_2 -> g4.a_2(ErrorResponseImpl(response.a))
        }
        // A successful response without a body is reported as an error
        val nonNullResult = when (val flattened = z9.d_2.s(mapped)) {
            is g4.b_2 -> {
                val body = flattened.a
                if (body != null) {
                    g4.b_2(body)
                } else {
                    // The 204 and -1 are fixed values here, not taken from the HTTP response.
                    g4.a_2(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is g4.a_2 -> flattened
        }
        return when (nonNullResult) {
            is g4.b_2 -> {
                // Exceptions from the mapper are also returned as errors, so this method does not
                // throw for bad data.
                val mapping = try {
                    g4.b_2(RegionConfigMapper.toRegionConfig(nonNullResult.a))
                } catch (e: Throwable) {
                    g4.a_2(e)
                }
                when (mapping) {
                    is g4.b_2 -> g4.b_2(mapping.a)
                    is g4.a_2 -> g4.a_2(ErrorResponseImpl(mapping.a))
                }
            }
            is g4.a_2 -> nonNullResult
        }
    }

    /**
     * Same steps as fetchRegionConfig, applied to the whole list.
     */
    override suspend fun fetchRegionConfigs(): g4.c_2<List<RegionConfig>, ErrorResponseImpl> {
        val response = try {
            val httpResponse: Response<List<RegionConfigRest>> = api.getRegionConfigs()
            g4.b_2(
                if (httpResponse.isSuccessful) {
                    g4.b_2(httpResponse.body())
                } else {
                    g4.a_2(ErrorResponseParser.parse(httpResponse))
                }
            )
        } catch (e: Throwable) {
            g4.a_2(e)
        }
        val mapped = when (response) {
            is g4.b_2 -> g4.b_2(response.a)
            is g4.a_2 -> g4.a_2(ErrorResponseImpl(response.a))
        }
        // A successful response without a body is reported as an error
        val nonNullResult = when (val flattened = z9.d_2.s(mapped)) {
            is g4.b_2 -> {
                val body = flattened.a
                if (body != null) {
                    g4.b_2(body)
                } else {
                    g4.a_2(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is g4.a_2 -> flattened
        }
        return when (nonNullResult) {
            is g4.b_2 -> {
                val mapping = try {
                    // One entry that fails to map fails the whole list; no partial list is
                    // returned.
                    g4.b_2(nonNullResult.a.map { RegionConfigMapper.toRegionConfig(it) })
                } catch (e: Throwable) {
                    g4.a_2(e)
                }
                when (mapping) {
                    is g4.b_2 -> g4.b_2(mapping.a)
                    is g4.a_2 -> g4.a_2(ErrorResponseImpl(mapping.a))
                }
            }
            is g4.a_2 -> nonNullResult
        }
    }
}
